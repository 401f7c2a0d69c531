/*
 * Shows the terms text as HTML inside a WebView in a dialog with no title bar. newInstance builds
 * the fragment with an empty argument bundle. onCreateDialog removes the title from the dialog's
 * window, and onCreateView inflates the terms layout and loads the terms string resource into its
 * WebView.
 */
package com.quateno.appintro.terms;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.quateno.appintro.AppResourceIds;
import com.quateno.appintro.LayoutIds;
import com.quateno.appintro.ViewIds;

public class TermsDialogFragment extends DialogFragment
{
	static TermsDialogFragment newInstance()
	{
		final TermsDialogFragment frag = new TermsDialogFragment();
		final Bundle args = new Bundle();
		// An empty bundle is still attached, so getArguments returns this bundle rather than null.
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		final Window window = dialog.getWindow();

		// requestFeature only works before content is added to the window, and onCreateDialog runs
		// before the view from onCreateView is attached.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final Bundle bundle)
	{
		final View view = inflater.inflate(
				LayoutIds.welcome_terms_dialog,
				parent,
				false);
		final WebView webView = (WebView) view.findViewById(ViewIds.webView);

		// With a null base URL, relative links in the HTML resolve against about:blank, and the
		// null history URL leaves no page-history entry.
		webView.loadDataWithBaseURL(
				null,
				getString(AppResourceIds.terms_text),
				"text/html", "utf-8",
				null);
		return view;
	}
}
