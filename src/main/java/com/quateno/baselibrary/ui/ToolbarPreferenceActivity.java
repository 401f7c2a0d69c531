/*
 * A base preference screen that puts a toolbar above the framework's preference content and routes
 * both back and toolbar navigation to a parent activity. onPostCreate rebuilds the view tree
 * around the existing content. The shared-preference change listener is registered in onResume and
 * removed in onPause, so subclasses only receive changes while the screen is in the foreground.
 * The launching intent must carry the parent activity class under the "parent" extra.
 */
package com.quateno.baselibrary.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quateno.baselibrary.DrawableResources;
import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.LayoutResources;

@SuppressWarnings("deprecation")
public abstract class ToolbarPreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private Toolbar toolbar;

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Back press does not simply finish this screen; it starts the parent activity named in
        // the intent.
        navigateToParent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // This runs after super.onPostCreate, once the preference list has been placed as the
        // first child of the content frame.
        final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        final View content = contentView.getChildAt(0);
        final LinearLayout root = (LinearLayout) View.inflate(this, LayoutResources.prefs_activity, null);
        // The content must be detached from the frame before root.addView, because a view can have
        // only one parent.
        contentView.removeAllViews();
        root.addView(content);
        contentView.addView(root);

        toolbar = (Toolbar) root.findViewById(IdResources.toolbar_actionbar);
        toolbar.setNavigationIcon(DrawableResources.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToParent();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Reads the parent class from the intent extras, starts it, and then finishes this activity.
     */
    protected void navigateToParent() {
        Class cls = (Class) getIntent().getExtras().get("parent");
        startActivity(new Intent(getApplicationContext(), cls));
        finish();
    }
}
