/*
 * Shows id-to-name entries in a Spinner, using one layout for the closed spinner and another for
 * its drop-down rows. getItemId returns the entry key, so the spinner's getSelectedItemId gives
 * that id instead of a position.
 */
package com.quateno.car.ui.carprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;

import java.util.List;
import java.util.Map.Entry;

public class SpinnerEntryAdapter extends ArrayAdapter<Entry<Long, String>> {

  private Context context;

  public SpinnerEntryAdapter(final Context context, final List<Entry<Long, String>> objects) {
    super(context, LayoutResources.spinner_item, objects);
    this.context = context;
  }


  @Override
  public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(LayoutResources.spinner_item, null);

    Entry<Long, String> item = getItem(position);
    TextView tv = (TextView) view.findViewById(ViewIds.tv_spinner_item);
    tv.setText(item.getValue());

    return view;
  }

  @Override
  public long getItemId(int position) {
    Entry<Long, String> item = getItem(position);
    // Keys must be non-null, because the Long key is unboxed here.
    return item.getKey();
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    if (convertView == null) {
      final LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(LayoutResources.spinner_title, null);

      Entry<Long, String> item = getItem(position);
      TextView tv = (TextView) convertView.findViewById(ViewIds.tv_spinner_title);
      tv.setText(item.getValue());

    }

    return convertView;
  }
}
