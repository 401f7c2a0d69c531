/*
 * Click listener that opens the terms dialog: each click starts a transaction on the wrapped
 * fragment's FragmentManager and shows a new TermsDialogFragment tagged "dialog" through it.
 */
package com.quateno.appintro.terms;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class TermsClickListener implements View.OnClickListener
{
	final SlideFragment outer;

	TermsClickListener(final SlideFragment welcomeFragment)
	{
		this.outer = welcomeFragment;
	}

	@Override
	public void onClick(final View view)
	{
		final FragmentTransaction fragmentTransaction =
				this.outer.getFragmentManager().beginTransaction();
		final TermsDialogFragment dialogFragment =
				TermsDialogFragment.newInstance();

		dialogFragment.show(fragmentTransaction, "dialog");
	}
}
