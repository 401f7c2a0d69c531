/*
 * Feeds an AutoCompleteTextView with id-to-name entries and filters them by word prefix. The
 * constructor hands the given list to ArrayAdapter and keeps a private clone. On each query the
 * filter searches the clone, and publishResults rewrites the adapter's own list with the matches,
 * so the full set survives repeated narrowing. getItemId exposes each entry's key, so click
 * listeners receive that id rather than the row position.
 */
package com.quateno.car.ui.carprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

public class AutoCompleteEntryAdapter extends ArrayAdapter<Entry<Long, String>> {

  Filter filter = new Filter() {

    @Override
    public CharSequence convertResultToString(Object resultValue) {
      // Completion writes the entry's name into the text field instead of the entry's toString
      // form.
      return getEntryText(resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults filterResults;
      if (constraint != null) {
        List<Entry<Long, String>> suggestions = new ArrayList<>();
        for (Entry<Long, String> element : entries) {
          // Matching is by case-insensitive word prefix: "Golf (Mk-7)" becomes golf, mk and 7, so
          // typing "mk" or "7" suggests it while "olf" does not.
          String[] listComponents = element.getValue().toLowerCase().split("[-.() ]+");
          for (String component : listComponents) {
            if (component.startsWith(constraint.toString().toLowerCase())) {
              suggestions.add(element);
              // The break keeps an entry from being added once for each of its matching words.
              break;
            }
          }
        }
        filterResults = new FilterResults();
        filterResults.values = suggestions;
        filterResults.count = suggestions.size();
      } else {
        // A null constraint yields empty results with a count of 0, which publishResults ignores.
        filterResults = new FilterResults();
      }
      return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults filterResults) {
      List<Entry<Long, String>> filteredList = (ArrayList<Entry<Long, String>>) filterResults.values;
      // When nothing matches, the entries already shown are left in place.
      if (filterResults != null && filterResults.count > 0) {
        AutoCompleteEntryAdapter.this.clear();
        for (Entry<Long, String> element : filteredList) {
          AutoCompleteEntryAdapter.this.add(element);
        }
        AutoCompleteEntryAdapter.this.notifyDataSetChanged();
      }
    }

    public String getEntryText(Object object) {
      return ((Entry<Long, String>) object).getValue();
    }
  };

  ArrayList<Entry<Long, String>> entries;

  private Context context;

  public AutoCompleteEntryAdapter(Context context, ArrayList<Entry<Long, String>> entries) {
    super(context, LayoutResources.spinner_item, entries);
    // ArrayAdapter's clear and add change the list passed to super, so the filter reads this clone
    // to keep every entry available.
    this.entries = (ArrayList<Entry<Long, String>>) entries.clone();
    this.context = context;
  }

  @Override
  public Filter getFilter() {
    return filter;
  }

  @Override
  public long getItemId(int position){
    Entry<Long, String> item = getItem(position);
    return item.getKey();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(LayoutResources.spinner_item, null);
    }

    Entry<Long, String> item = getItem(position);
    TextView name = (TextView) convertView.findViewById(ViewIds.tv_spinner_item);
    name.setText(item.getValue());

    return convertView;
  }
}
