/*
 * Builds an intro slide from arguments: newInstance packs the title, description, drawable id and
 * colour into the fragment's argument Bundle, and onCreateView reads them back by the same keys to
 * fill the inflated layout, colour the main view and hook up the terms button.
 */
package com.quateno.appintro.terms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateno.appintro.LayoutIds;
import com.quateno.appintro.ViewIds;

/** An intro slide with a title, a description, an image and a colour, and a button to the terms. */
public class SlideFragment extends Fragment {

    /**
     * Arguments survive the framework recreating the fragment, which values kept in fields would
     * not.
     */
    public static SlideFragment newInstance(String title, String description, int drawableId, int color) {
        SlideFragment fragment = new SlideFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("drawable", drawableId);
        args.putInt("color", color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.welcome_terms_fragment, container, false);
        // The keys read here must match those written in newInstance.
        Bundle args = getArguments();
        ((TextView) root.findViewById(ViewIds.title)).setText(args.getString("title"));
        ((TextView) root.findViewById(ViewIds.description)).setText(args.getString("description"));
        ((ImageView) root.findViewById(ViewIds.image)).setImageResource(args.getInt("drawable"));
        root.findViewById(ViewIds.main).setBackgroundColor(args.getInt("color"));
        // Each view built gets a new listener bound to this fragment.
        root.findViewById(ViewIds.bt_terms).setOnClickListener(new TermsClickListener(this));
        return root;
    }
}
