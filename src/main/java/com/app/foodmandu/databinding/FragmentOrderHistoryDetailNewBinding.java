/*
 * Gives typed access to the order detail screen's views: header, order summary texts, the status,
 * item and bill lists, a nested bookmark binding, the show and hide item toggles and the action
 * buttons. The inflate overloads inflate the layout and feed its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind resolves twenty-one ids in a fixed sequence inside
 * a labeled block and constructs the binding only after all succeed, so no field is ever null.
 * Field names and ids differ here, for example tvVendorName is bound to R.id.order_detail_vendor,
 * so trace views back to the XML by id.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_order_history_detail_new.xml, the order detail screen.
 */
public final class FragmentOrderHistoryDetailNewBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; the content field is a separate LinearLayout found below
   * it by R.id.order_detail_content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvVendorName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RecyclerView rvStatus;

  /**
   * Built from the view with id R.id.order_detail_bookmark by LayoutOrderBookmarkBinding.bind; the
   * View itself is not kept as a field.
   */
  @NonNull
  public final LayoutOrderBookmarkBinding layoutBookmark;

  @NonNull
  public final ImageView imgShowItems;

  @NonNull
  public final ImageView imgHideItems;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final Button btnReorder;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCallRider;

  @NonNull
  public final Button btnCallSupport;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnTrack;

  /**
   * Parameter order mirrors field order; six Buttons sit in a row and rvItems and rvBill are
   * adjacent, so a swapped argument still compiles and binds the wrong view.
   */
  public FragmentOrderHistoryDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView tvTitle,
      @NonNull TextView tvEmpty,
      @NonNull LinearLayout content,
      @NonNull TextView tvVendorName,
      @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderDate,
      @NonNull TextView tvStatus,
      @NonNull RecyclerView rvStatus,
      @NonNull LayoutOrderBookmarkBinding layoutBookmark,
      @NonNull ImageView imgShowItems,
      @NonNull ImageView imgHideItems,
      @NonNull LinearLayout layoutItems,
      @NonNull RecyclerView rvItems,
      @NonNull RecyclerView rvBill,
      @NonNull Button btnReorder,
      @NonNull Button btnCancel,
      @NonNull Button btnCallRider,
      @NonNull Button btnCallSupport,
      @NonNull Button btnChat,
      @NonNull Button btnTrack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvEmpty = tvEmpty;
    this.content = content;
    this.tvVendorName = tvVendorName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderDate = tvOrderDate;
    this.tvStatus = tvStatus;
    this.rvStatus = rvStatus;
    this.layoutBookmark = layoutBookmark;
    this.imgShowItems = imgShowItems;
    this.imgHideItems = imgHideItems;
    this.layoutItems = layoutItems;
    this.rvItems = rvItems;
    this.rvBill = rvBill;
    this.btnReorder = btnReorder;
    this.btnCancel = btnCancel;
    this.btnCallRider = btnCallRider;
    this.btnCallSupport = btnCallSupport;
    this.btnChat = btnChat;
    this.btnTrack = btnTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams but never attaches there, so the returned view
    // is this layout's root; with attachToParent true and a null parent the addView call below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_history_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryDetailNewBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; each break leaves it pointing at the view that was
    // not found.
    int id;
    // Any break jumps past the return to the code that throws; the block can only be left early
    // through a break.
    missingId: {
      id = R.id.order_detail_back;
      // The assignment's type fixes the generic return type of findChildViewById, so a view with
      // this id that is not an ImageView throws ClassCastException here.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.order_detail_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.order_detail_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.order_detail_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.order_detail_vendor;
      TextView tvVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorName == null) {
        break missingId;
      }

      id = R.id.order_detail_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.order_detail_date;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.order_detail_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.order_detail_status_list;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.order_detail_bookmark;
      // Looked up as a plain View because it is the root of an included layout, which the next
      // step turns into the nested binding.
      View layoutBookmarkView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookmarkView == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutOrderBookmarkBinding.bind always receives the
      // found view.
      LayoutOrderBookmarkBinding layoutBookmark = LayoutOrderBookmarkBinding.bind(layoutBookmarkView);

      id = R.id.order_detail_show_items;
      ImageView imgShowItems = ViewBindings.findChildViewById(rootView, id);
      if (imgShowItems == null) {
        break missingId;
      }

      id = R.id.order_detail_hide_items;
      ImageView imgHideItems = ViewBindings.findChildViewById(rootView, id);
      if (imgHideItems == null) {
        break missingId;
      }

      id = R.id.order_detail_items_layout;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.order_detail_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.order_detail_bill;
      RecyclerView rvBill = ViewBindings.findChildViewById(rootView, id);
      if (rvBill == null) {
        break missingId;
      }

      id = R.id.order_detail_reorder;
      Button btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.order_detail_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.order_detail_call_rider;
      Button btnCallRider = ViewBindings.findChildViewById(rootView, id);
      if (btnCallRider == null) {
        break missingId;
      }

      id = R.id.order_detail_call_support;
      Button btnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSupport == null) {
        break missingId;
      }

      id = R.id.order_detail_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.order_detail_track;
      Button btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches the lookup order;
      // the root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentOrderHistoryDetailNewBinding((LinearLayout) rootView, ivBack, tvTitle, tvEmpty, content, tvVendorName, tvOrderNumber, tvOrderDate, tvStatus, rvStatus, layoutBookmark, imgShowItems, imgHideItems, layoutItems, rvItems, rvBill, btnReorder, btnCancel, btnCallRider, btnCallSupport, btnChat, btnTrack);
    }
    // Example: with the first twenty lookups successful and R.id.order_detail_track absent, the
    // message ends with a resource name of the form package:id/order_detail_track.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than an inflation error, so callers that want to catch
    // a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
