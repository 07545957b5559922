/*
 * Wraps the fragment_suggestion layout, a FrameLayout root with two RecyclerViews, and exposes
 * them as final fields. Both inflate overloads go through bind, which looks up the two lists by id
 * and throws a NullPointerException naming the first one absent.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_suggestion.xml: the trending searches and the typed-text suggestions.
 */
public final class FragmentSuggestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView firstVendorList;

  @NonNull
  public final RecyclerView secondVendorList;

  public FragmentSuggestionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView firstVendorList,
      @NonNull RecyclerView secondVendorList) {
    this.rootView = rootView;
    this.firstVendorList = firstVendorList;
    this.secondVendorList = secondVendorList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind gets this layout's root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Checks first_vendor_list and then second_vendor_list; if both are missing only
    // first_vendor_list is reported, because the break skips the second lookup.
    missingId: {
      id = R.id.first_vendor_list;
      RecyclerView firstVendorList = ViewBindings.findChildViewById(rootView, id);
      if (firstVendorList == null) {
        break missingId;
      }

      id = R.id.second_vendor_list;
      RecyclerView secondVendorList = ViewBindings.findChildViewById(rootView, id);
      if (secondVendorList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new FragmentSuggestionBinding((FrameLayout) rootView, firstVendorList, secondVendorList);
    }
    // id still holds the failed lookup here because each assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
