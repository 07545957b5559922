/*
 * Collects the 31 views of the customer feedback screen into final fields. These include the
 * toolbar, four rating bars, three comment fields, nine containers, two image lists, two check
 * boxes and the edit and submit buttons. Inflate builds the tree from activity_customer_feedback
 * and passes it to bind. Bind looks up every id, wraps the toolbar and image-upload views in their
 * own bindings, and calls the constructor only after all 31 are found. Nothing is checked or
 * changed after construction, so the fields point at the same views for the binding's whole life.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.CustomFont.CustomFontTextView;

/**
 * Binds activity_customer_feedback.xml.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbShowImage;

  @NonNull
  public final CheckBox cbAnonymous;

  @NonNull
  public final EditText edtFMDFeedback;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final EditText edtRestaurantFeedback;

  @NonNull
  public final LayoutImageUploadBinding layoutImageUpload;

  @NonNull
  public final ToolbarOrderDetailNewBinding toolbar;

  @NonNull
  public final CustomFontTextView tvContentTitle;

  @NonNull
  public final LinearLayout containerEditFeedback;

  @NonNull
  public final LinearLayout containerFMDFeedback;

  @NonNull
  public final LinearLayout containerFMDInput;

  @NonNull
  public final LinearLayout containerAddImage;

  @NonNull
  public final LinearLayout containerFeedback;

  @NonNull
  public final LinearLayout containerRestaurantFeedback;

  @NonNull
  public final LinearLayout containerRestaurantInput;

  @NonNull
  public final LinearLayout containerRestaurantQAFeedback;

  @NonNull
  public final LinearLayout containerOrderFeedback;

  @NonNull
  public final RecyclerView rvSendImages;

  @NonNull
  public final RecyclerView rvGetImages;

  @NonNull
  public final RatingBar rbCustomerService;

  @NonNull
  public final RatingBar rbDeliveryRider;

  @NonNull
  public final RatingBar rbFood;

  @NonNull
  public final RatingBar rbPackaging;

  @NonNull
  public final TextView tvFeedbackNote;

  @NonNull
  public final TextView tvFMDComment;

  @NonNull
  public final TextView tvAnonymousName;

  @NonNull
  public final TextView tvRestaurantComment;

  @NonNull
  public final TextView tvFeedbackStatus;

  @NonNull
  public final LinearLayout llYourFeedback;

  /**
   * Many parameters share a type: ten LinearLayouts, five TextViews, four RatingBars, three
   * EditTexts, and two each of Button, CheckBox and RecyclerView. The compiler cannot catch two
   * same-typed arguments swapped at the call in bind, so keep that call matching this list.
   */
  public FragmentFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEdit,
      @NonNull Button btnSubmit, @NonNull CheckBox cbShowImage, @NonNull CheckBox cbAnonymous,
      @NonNull EditText edtFMDFeedback, @NonNull EditText edtFeedback,
      @NonNull EditText edtRestaurantFeedback, @NonNull LayoutImageUploadBinding layoutImageUpload,
      @NonNull ToolbarOrderDetailNewBinding toolbar, @NonNull CustomFontTextView tvContentTitle,
      @NonNull LinearLayout containerEditFeedback, @NonNull LinearLayout containerFMDFeedback,
      @NonNull LinearLayout containerFMDInput, @NonNull LinearLayout containerAddImage,
      @NonNull LinearLayout containerFeedback, @NonNull LinearLayout containerRestaurantFeedback,
      @NonNull LinearLayout containerRestaurantInput,
      @NonNull LinearLayout containerRestaurantQAFeedback,
      @NonNull LinearLayout containerOrderFeedback, @NonNull RecyclerView rvSendImages,
      @NonNull RecyclerView rvGetImages, @NonNull RatingBar rbCustomerService,
      @NonNull RatingBar rbDeliveryRider, @NonNull RatingBar rbFood, @NonNull RatingBar rbPackaging,
      @NonNull TextView tvFeedbackNote, @NonNull TextView tvFMDComment,
      @NonNull TextView tvAnonymousName, @NonNull TextView tvRestaurantComment,
      @NonNull TextView tvFeedbackStatus, @NonNull LinearLayout llYourFeedback) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnSubmit = btnSubmit;
    this.cbShowImage = cbShowImage;
    this.cbAnonymous = cbAnonymous;
    this.edtFMDFeedback = edtFMDFeedback;
    this.edtFeedback = edtFeedback;
    this.edtRestaurantFeedback = edtRestaurantFeedback;
    this.layoutImageUpload = layoutImageUpload;
    this.toolbar = toolbar;
    this.tvContentTitle = tvContentTitle;
    this.containerEditFeedback = containerEditFeedback;
    this.containerFMDFeedback = containerFMDFeedback;
    this.containerFMDInput = containerFMDInput;
    this.containerAddImage = containerAddImage;
    this.containerFeedback = containerFeedback;
    this.containerRestaurantFeedback = containerRestaurantFeedback;
    this.containerRestaurantInput = containerRestaurantInput;
    this.containerRestaurantQAFeedback = containerRestaurantQAFeedback;
    this.containerOrderFeedback = containerOrderFeedback;
    this.rvSendImages = rvSendImages;
    this.rvGetImages = rvGetImages;
    this.rbCustomerService = rbCustomerService;
    this.rbDeliveryRider = rbDeliveryRider;
    this.rbFood = rbFood;
    this.rbPackaging = rbPackaging;
    this.tvFeedbackNote = tvFeedbackNote;
    this.tvFMDComment = tvFMDComment;
    this.tvAnonymousName = tvAnonymousName;
    this.tvRestaurantComment = tvRestaurantComment;
    this.tvFeedbackStatus = tvFeedbackStatus;
    this.llYourFeedback = llYourFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_customer_feedback, not a layout named after the class. False keeps the
    // inflater from attaching, so parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_customer_feedback, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block, skipping the return, with id holding the view
    // that failed.
    missingId: {
      // The toolbar is looked up under feedback_toolbar, and that view is wrapped in a nested
      // binding.
      id = R.id.feedback_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates at once, before tv_content_title is
      // tried.
      ToolbarOrderDetailNewBinding binding_toolbar = ToolbarOrderDetailNewBinding.bind(toolbar);

      id = R.id.tv_content_title;
      // The generic lookup casts to CustomFontTextView. A view at this id of another class throws
      // ClassCastException, not the missing-view NullPointerException.
      CustomFontTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Lookup order only decides which gap is reported. If both rb_food and btn_submit were
      // absent, the message names rb_food, because rb_food is tried first.
      id = R.id.container_order_feedback;
      LinearLayout containerOrderFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderFeedback == null) {
        break missingId;
      }

      id = R.id.container_restaurant_qa_feedback;
      LinearLayout containerRestaurantQAFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerRestaurantQAFeedback == null) {
        break missingId;
      }

      id = R.id.container_restaurant_feedback;
      LinearLayout containerRestaurantFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerRestaurantFeedback == null) {
        break missingId;
      }

      id = R.id.rb_food;
      RatingBar rbFood = ViewBindings.findChildViewById(rootView, id);
      if (rbFood == null) {
        break missingId;
      }

      id = R.id.rb_packaging;
      RatingBar rbPackaging = ViewBindings.findChildViewById(rootView, id);
      if (rbPackaging == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_comment;
      TextView tvRestaurantComment = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantComment == null) {
        break missingId;
      }

      id = R.id.container_restaurant_input;
      LinearLayout containerRestaurantInput = ViewBindings.findChildViewById(rootView, id);
      if (containerRestaurantInput == null) {
        break missingId;
      }

      id = R.id.edt_restaurant_feedback;
      EditText edtRestaurantFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtRestaurantFeedback == null) {
        break missingId;
      }

      id = R.id.container_fmd_feedback;
      LinearLayout containerFMDFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerFMDFeedback == null) {
        break missingId;
      }

      id = R.id.rb_delivery_rider;
      RatingBar rbDeliveryRider = ViewBindings.findChildViewById(rootView, id);
      if (rbDeliveryRider == null) {
        break missingId;
      }

      id = R.id.rb_customer_service;
      RatingBar rbCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_fmd_comment;
      TextView tvFMDComment = ViewBindings.findChildViewById(rootView, id);
      if (tvFMDComment == null) {
        break missingId;
      }

      id = R.id.container_fmd_input;
      LinearLayout containerFMDInput = ViewBindings.findChildViewById(rootView, id);
      if (containerFMDInput == null) {
        break missingId;
      }

      id = R.id.edt_fmd_feedback;
      EditText edtFMDFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFMDFeedback == null) {
        break missingId;
      }

      id = R.id.container_feedback;
      LinearLayout containerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerFeedback == null) {
        break missingId;
      }

      id = R.id.ll_your_feedback;
      LinearLayout llYourFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llYourFeedback == null) {
        break missingId;
      }

      id = R.id.edt_feedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.container_add_image;
      LinearLayout containerAddImage = ViewBindings.findChildViewById(rootView, id);
      if (containerAddImage == null) {
        break missingId;
      }

      id = R.id.layout_image_upload;
      View layoutImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageUpload == null) {
        break missingId;
      }
      // The second nested binding; its failures surface before rv_send_images is tried.
      LayoutImageUploadBinding binding_layoutImageUpload = LayoutImageUploadBinding.bind(layoutImageUpload);

      id = R.id.rv_send_images;
      RecyclerView rvSendImages = ViewBindings.findChildViewById(rootView, id);
      if (rvSendImages == null) {
        break missingId;
      }

      id = R.id.cb_show_image;
      CheckBox cbShowImage = ViewBindings.findChildViewById(rootView, id);
      if (cbShowImage == null) {
        break missingId;
      }

      id = R.id.rv_get_images;
      RecyclerView rvGetImages = ViewBindings.findChildViewById(rootView, id);
      if (rvGetImages == null) {
        break missingId;
      }

      id = R.id.cb_anonymous;
      CheckBox cbAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (cbAnonymous == null) {
        break missingId;
      }

      id = R.id.tv_anonymous_name;
      TextView tvAnonymousName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousName == null) {
        break missingId;
      }

      id = R.id.tv_feedback_note;
      TextView tvFeedbackNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackNote == null) {
        break missingId;
      }

      id = R.id.container_edit_feedback;
      LinearLayout containerEditFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerEditFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback_status;
      TextView tvFeedbackStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackStatus == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. Btn_edit
      // and btn_submit were found last but are passed first.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, btnEdit, btnSubmit, cbShowImage,
          cbAnonymous, edtFMDFeedback, edtFeedback, edtRestaurantFeedback,
          binding_layoutImageUpload, binding_toolbar, tvContentTitle, containerEditFeedback,
          containerFMDFeedback, containerFMDInput, containerAddImage, containerFeedback,
          containerRestaurantFeedback, containerRestaurantInput, containerRestaurantQAFeedback,
          containerOrderFeedback, rvSendImages, rvGetImages, rbCustomerService, rbDeliveryRider,
          rbFood, rbPackaging, tvFeedbackNote, tvFMDComment, tvAnonymousName, tvRestaurantComment,
          tvFeedbackStatus, llYourFeedback);
    }
    // Names the missing id in package:type/entry form, such as <package>:id/cb_anonymous when the
    // anonymous check box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
