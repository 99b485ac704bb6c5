/*
 * String specialisation of AbstractSpinerAdapter that only passes the context to its constructor.
 */
package com.uh.rdsp.view;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String>
{
	public NormalSpinerAdapter(Context context)
	{
		super(context);
	}
}
