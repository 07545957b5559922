/*
 * Fetches order-history data from the authenticated REST client and turns the JSON into app
 * models. fetchOrderDetail requests one order's detail, runs the static parse methods over each
 * section of the response, and passes all results in one call to the locationService field, so
 * that field must be set when the response arrives. setBookmark posts a bookmark change and
 * broadcasts an OrderDetailEvent on success. fetchPreviouslyOrderedVendors returns a vendor list
 * to a listener. Inside their try blocks the parse methods print and swallow exceptions, returning
 * null or a list holding the rows read so far.
 */
package com.app.foodmandu.feature.http;

import android.content.Context;

import com.app.foodmandu.R;
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.model.Food;
import com.app.foodmandu.model.OrderHistory;
import com.app.foodmandu.model.Restaurant;
import com.app.foodmandu.model.ShoppingCartTotals;
import com.app.foodmandu.model.event.OrderDetailEvent;
import com.app.foodmandu.model.listener.VendorNameHistoryListener;
import com.app.foodmandu.model.response.orderHistoryDetail.CancelOrder;
import com.app.foodmandu.model.response.orderHistoryDetail.CancelTip;
import com.app.foodmandu.model.response.orderHistoryDetail.CustomerSupport;
import com.app.foodmandu.model.response.orderHistoryDetail.DeliveryBoy;
import com.app.foodmandu.model.response.orderHistoryDetail.CancelOption;
import com.app.foodmandu.model.response.orderHistoryDetail.OrderStatusMain;
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.LocationUpdatesService;
import com.app.foodmandu.network.FoodManduRestClient;
import com.app.foodmandu.util.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryHttpService {

    /**
     * Used for the progress dialog and for error strings in callbacks. It is separate from the
     * Context that each fetch method takes for the request itself.
     */
    public final Context context;
    /**
     * Public and assigned from outside; fetchOrderDetail hands the parsed order detail to it.
     */
    public LocationUpdatesService locationService;

    public OrderHistoryHttpService(final Context context_) {
        context = context_;
    }

    /**
     * Builds an OrderHistory from the "order" object of the detail response. Nearly every field
     * uses an opt getter, so a missing key becomes "", false or NaN. OrderFeedbackId uses getInt
     * instead, so if it is absent or not a number, the JSONException is caught and null is
     * returned.
     */
    public static OrderHistory parseOrderHistory(OrderHistoryHttpService orderHistoryHttpService, JSONObject order) {
        try {
            String firstName = order.optString("FirstName");
            String lastName = order.optString("LastName");
            String organization = order.optString("Organization");
            String userName = order.optString("UserName");
            String userEmail = order.optString("UserEmail");
            String phoneNumber = order.optString("PhoneNumber1");
            String vendorId = order.optString("VendorId");
            String vendorServiceCharge = order.optString("VendorServiceCharge");
            String vendorMinimumOrderAmount = order.optString("VendorMinimumOrderAmount");
            String VAT = order.optString("VAT");
            String deliveryAddress = order.optString("DeliveryAddress");

            String paymentStatus = order.optString("PaymentStatus");
            String paymentMethod = order.optString("PaymentMethod");
            String cancellationReason = order.optString("CancellationReason");
            boolean allowCancellation = order.optBoolean("AllowCancellation");
            boolean showRiderSection = order.optBoolean("ShowRiderSection");

            String orderSubTotal = order.optString("OrderSubTotal");
            String orderDiscount = order.optString("OrderDiscount");
            String orderSubTotalAfterDiscount = order.optString("OrderSubTotalAfterDiscount");
            String orderServiceCharge = order.optString("OrderServiceCharge");
            String orderSubTotalAfterServiceCharge = order.optString("OrderSubTotalAfterServiceCharge");
            String orderTax = order.optString("OrderTax");// Tax
            String orderTotalAfterTax = order.optString("OrderTotalAfterTax");
            String orderDeliveryCharge = order.optString("OrderDeliveryCharge");
            String orderCashBack = order.optString("OrderCashBack");
            String orderNote = order.optString("OrderNote");
            String customerIp = order.optString("CustomerIp");
            String deliveryBoyName = order.optString("DeliveryBoyName");

            String id = order.optString("OrderId");
            String number = order.optString("OrderNumber");
            String status = order.optString("OrderStatus");
            String dateCreated = order.optString("OrderDate");
            String total = order.optString("OrderTotal");
            String vendorName = order.optString("VendorName");
            String vendorAddress = order.optString("VendorAddress");
            String deliveryType = order.optString("DeliveryType");
            String deliveryDateTime = order.optString("DeliveryDateTime");
            String recurringOrder = order.optString("IsRecurringOrder");
            String recurringOrderStartDate = order.optString("RecurringStartDate");
            String recurringOrderEndDate = order.optString("RecurringEndDate");
            String recurringOrderTime = order.optString("RecurringTime");
            String recurringOrderDays = order.optString("RecurringDaysOfWeek");
            String orderLabel = order.optString("OrderLabel");
            String orderValue = order.optString("OrderValue");
            int orderFeedbackId = order.getInt("OrderFeedbackId");
            boolean bookMarked = order.optBoolean("BookMarked");
            boolean showReorder = order.optBoolean("ShowReorderButton");
            double feedbackScore = order.optDouble("FeedbackScore");
            String vendorLogoImage = order.optString("VendorLogo");
            String vendorLocation = order.optString("VendorLocation");
            double vendorLocationLat = order.optDouble("LocationLat");
            double vendorLocationLng = order.optDouble("LocationLng");
            double vendorLat = order.optDouble("VendorLat");
            double vendorLng = order.optDouble("VendorLng");
            String orderDateFormatted = order.optString("OrderDateFormatted");
            Boolean allowRating = order.optBoolean("AllowRating");

            // optString renders a JSON null as the text "null", so that value is replaced with an
            // empty string for the recurring days only. The other string fields keep "null" as it
            // is.
            if (recurringOrderDays.equals("null")) {
                recurringOrderDays = "";
            }

            String feedbackNote = order.optString("feedbackNote");

            return new OrderHistory(userName, firstName, lastName, organization, userEmail, phoneNumber,
                    vendorId, vendorServiceCharge, vendorMinimumOrderAmount, VAT, deliveryAddress, paymentStatus, paymentMethod, cancellationReason, allowCancellation, showRiderSection, orderSubTotal, orderDiscount,
                    orderSubTotalAfterDiscount, orderServiceCharge, orderSubTotalAfterServiceCharge, orderTax, orderTotalAfterTax, orderDeliveryCharge, orderCashBack, orderNote,
                    customerIp, deliveryBoyName, id, number, status, dateCreated, total, vendorName, vendorAddress, deliveryType,
                    deliveryDateTime, orderFeedbackId, recurringOrder, recurringOrderStartDate, recurringOrderEndDate, recurringOrderTime, recurringOrderDays, bookMarked, showReorder,
                    feedbackScore, vendorLogoImage, vendorLocation, vendorLocationLat, vendorLocationLng,
                    vendorLat, vendorLng, orderLabel, orderValue, orderDateFormatted, allowRating, feedbackNote);

        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Turns the shoppingCartItems array into Food objects, marking every item as VAT-applied when
     * the order's VAT is above zero: "13" gives true and "0" gives false. The VAT parse sits
     * before the try, so an unparsable VAT or a null orderHistory throws to the caller. A failure
     * inside the loop stops it and returns the items read so far.
     */
    public static ArrayList parseCartItems(OrderHistoryHttpService orderHistoryHttpService, JSONArray items, OrderHistory orderHistory) {
        boolean vatApplied;
        float vatAmount = Float.parseFloat(orderHistory.getVAT());
        if (vatAmount > 0) {
            vatApplied = true;
        } else {
            vatApplied = false;
        }

        ArrayList itemList = new ArrayList();

        try {

            int count = items.length();

            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Each of these keys is required: a missing one throws JSONException and ends
                    // the loop at this item.
                    String productId = item.getString("productId");
                    String name = item.getString("name");
                    String price = item.getString("price");
                    String quantity = item.getString("quantity");
                    String description = item.getString("description");
                    String discountValue = item.getString("amount");
                    String attributesXml = item.getString("attributesXml");

                    // These numbers arrive as strings and are parsed here; for example, price
                    // "250.5" becomes 250.5. A non-numeric value throws NumberFormatException and
                    // ends the loop.
                    int id = Integer.parseInt(productId);
                    double price_ = Double.parseDouble(price);

                    double discountAmount_ = Double.parseDouble(discountValue);
                    Food cartItem = new Food(id, name, price_, description, false, Float.parseFloat(quantity), attributesXml, discountAmount_, vatApplied, "",
                            orderHistory.getVendorId(), 0);

                    // optInt yields 0 when ProductDeliveryTargetId is absent.
                    cartItem.setProductDeliveryTargetId(item.optInt("ProductDeliveryTargetId"));

                    itemList.add(cartItem);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return itemList;
    }

    /**
     * Maps each totals row to a ShoppingCartTotals. RowId, Label and Value are required, while
     * Code and Description default to "". A bad row stops the loop, keeping the rows before it.
     */
    public static ArrayList parseTotals(OrderHistoryHttpService orderHistoryHttpService, JSONArray totalsData) {
        ArrayList totals = new ArrayList();
        try {
            int count = totalsData.length();

            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject total = totalsData.getJSONObject(i);
                    int RowId = total.getInt("RowId");
                    String Label = total.getString("Label");
                    String Value = total.getString("Value");
                    String Code = total.optString("Code");
                    String Description = total.optString("Description");

                    totals.add(new ShoppingCartTotals(RowId, Label, Value, Code, Description));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return totals;
    }

    /**
     * Builds the order status together with its rider details. If orderStatus or its deliveryBoy
     * object is null, the resulting NullPointerException is caught and null is returned, so the
     * caller gets no status at all rather than one without a rider. A missing phone array gives an
     * empty phone list.
     */
    public static OrderStatusMain parseOrderStatus(OrderHistoryHttpService orderHistoryHttpService, JSONObject orderStatus) {
        try {
            JSONObject deliveryBoy = orderStatus.optJSONObject("deliveryBoy");
            JSONArray jsonArray_phone = deliveryBoy.optJSONArray("phone");
            ArrayList<String> phoneList = new ArrayList<>();
            if (jsonArray_phone != null) {
                for (int i = 0; i < jsonArray_phone.length(); i++) {
                    phoneList.add(jsonArray_phone.getString(i));
                }
            }
            DeliveryBoy parsedDeliveryBoy = new DeliveryBoy(
                    deliveryBoy.optBoolean("callRiderAvailable"),
                    deliveryBoy.optString("details"),
                    deliveryBoy.optString("id"),
                    deliveryBoy.optString("image"),
                    deliveryBoy.optString("name"),
                    phoneList,
                    deliveryBoy.optBoolean("trackRiderAvailable"));

            return new OrderStatusMain(orderStatus.optString("title"),
                    orderStatus.optString("status"),
                    orderStatus.optLong("cancellationReasonId"),
                    orderStatus.optString("CancellationReason"),
                    orderStatus.optString("statusImage"),
                    parsedDeliveryBoy);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the cancel dialog data: each option's id and title, which default to 0 and "" when
     * absent, then the required allowOtherOption and title. A missing cancelOptions array, or
     * either required key, makes the method return null.
     */
    public static CancelOrder parseCancelOrder(OrderHistoryHttpService orderHistoryHttpService, JSONObject orderCancel) {
        JSONArray cancelOption = orderCancel.optJSONArray("cancelOptions");
        ArrayList<CancelOption> cancelOptionsArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < cancelOption.length(); i++) {
                JSONObject orderStatus = cancelOption.getJSONObject(i);
                cancelOptionsArrayList.add(new CancelOption(orderStatus.optInt("id"), orderStatus.optString("title")));

            }
            return new CancelOrder(orderCancel.getBoolean("allowOtherOption"),
                    cancelOptionsArrayList,
                    orderCancel.getString("title"));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Here the phone array is required, unlike in parseOrderStatus; without it the method returns
     * null. phoneCSV, showChatOption and title fall back to "", false and "".
     */
    public static CustomerSupport parseCustomerSupport(OrderHistoryHttpService orderHistoryHttpService, JSONObject totalsData) {
        try {
            JSONArray jsonArray_phone = totalsData.getJSONArray("phone");
            ArrayList<String> phoneList = new ArrayList<>();

            for (int i = 0; i < jsonArray_phone.length(); i++) {
                phoneList.add(jsonArray_phone.getString(i));
            }
            return new CustomerSupport(phoneList, totalsData.optString("phoneCSV"), totalsData.optBoolean("showChatOption"), totalsData.optString("title"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /*
    Fetch Order Detail History
     */
    public final void fetchOrderDetail(Context activity, String orderId) {
        // The order id is appended as a path segment of the detail endpoint, and the response is
        // handled in the callbacks below.
        FoodManduRestClient.sendAuthenticatedGet(activity, "order/OrderDetailWithTipCancel/" + orderId, new AsyncHttpResponseHandler() {
            // Nothing happens on finish, so the progress dialog is hidden only in the exception
            // and failure paths below.
            @Override
            public void onFinish() {
            }

            @Override
            public void onServiceUnavailable(final String errMessage) {
            }

            @Override
            public void onSuccess(final int statusCode, final byte[] responseBody) {
                try {
                    String jsonResponse = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // The order section is parsed first because parseCartItems reads its VAT and
                    // VendorId. orderStatus is optional: a missing key passes null and yields a
                    // null status. Missing order, shoppingCartItems, totals, cancelOrder or
                    // customerSupport keys throw JSONException to the outer catch, and then
                    // nothing is delivered.
                    OrderHistory orderHistory = parseOrderHistory(OrderHistoryHttpService.this, jsonObject.getJSONObject("order"));
                    ArrayList cartItems = parseCartItems(OrderHistoryHttpService.this, jsonObject.getJSONArray("shoppingCartItems"), orderHistory);
                    ArrayList totals = parseTotals(OrderHistoryHttpService.this, jsonObject.getJSONArray("totals"));
                    OrderStatusMain orderStatus = parseOrderStatus(OrderHistoryHttpService.this, jsonObject.optJSONObject("orderStatus"));
                    CancelOrder cancelOrder = parseCancelOrder(OrderHistoryHttpService.this, jsonObject.getJSONObject("cancelOrder"));
                    CustomerSupport customerSupport = parseCustomerSupport(OrderHistoryHttpService.this, jsonObject.getJSONObject("customerSupport"));

                    JSONObject cancelTipObject = jsonObject.optJSONObject("cancelTip");
                    CancelTip cancelTip = null;
                    // cancelTip has its own try so that a missing cancelTip object only leaves
                    // cancelTip null, while the rest of the detail is still delivered.
                    try {
                        cancelTip = new CancelTip(cancelTipObject.optBoolean("canCancelTip"), cancelTipObject.optString("cancelTipAlertMsg"));
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                    // All parsed parts go out in this one call; any of them except cartItems and
                    // totals may be null.
                    locationService.setHistoryDetailsData(orderHistory, cartItems, totals, orderStatus, cancelOrder, customerSupport, cancelTip);

                } catch (Exception ex) {
                    // Any exception from parsing or delivery lands here. The dialog is hidden and
                    // the error is only printed, with no message shown to the user.
                    Util.hideProgressDialog();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(final int statusCode, final String errMessage, final Throwable throwable) {
                Util.hideProgressDialog();
                // Server errors are read as JSON with a "Message" field. If errMessage is not JSON
                // or lacks that key, the raw text is shown instead. A null message falls back to
                // the generic unknown-error string.
                if (errMessage == null) {
                    Util.showMessage(context, context.getString(R.string.unknown_error));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(errMessage);
                        Util.showMessage(context, jsonObject.getString("Message"));

                    } catch (JSONException ex) {
                        Util.showMessage(context, errMessage);
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends a bookmark change: true maps to Action "Add" and false to "Remove". The method is
     * static, so it needs no instance context and shows no dialog.
     */
    public static void setBookmark(String orderId, boolean isBookmarked) {
        RequestParams params = new RequestParams();
        params.put("OrderId", orderId);
        params.put("Action", isBookmarked ? "Add" : "Remove");
        FoodManduRestClient.sendAuthenticatedPost("order/bookmark ", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onServiceUnavailable(String errMessage) {
            }

            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                // On success, an OrderDetailEvent is posted on the default EventBus so any
                // subscribed screen can react. Failures and service outages get no handling.
                EventBus.getDefault().post(new OrderDetailEvent());
            }

            @Override
            public void onFailure(int statusCode, String errMessage, Throwable throwable) {
            }
        });
    }

    /**
     * Shows a progress dialog on the instance context, then requests the user's previously ordered
     * vendors; onFinish hides the dialog again. Results reach the listener through
     * setVendorHistoryList, or through onServiceUnavailable when the service is down.
     */
    public final void fetchPreviouslyOrderedVendors(Context actingContext, final VendorNameHistoryListener listener) {
        Util.showProgressDialog(context, "");
        FoodManduRestClient.sendAuthenticatedGet(actingContext, "user/PreviouslyOrderedVendors", new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                Util.hideProgressDialog();
            }

            @Override
            public void onServiceUnavailable(String errMessage) {
                listener.onServiceUnavailable(errMessage);
            }

            @Override
            public void onSuccess(final int statusCode, final byte[] responseBody) {
                ArrayList<Restaurant> restaurants = new ArrayList<>();
                // A synthetic "All" entry with id "0" goes first, so the list holds one more entry
                // than the response. For example, two vendors give three entries, and an empty
                // array still gives the single "All" entry.
                restaurants.add(new Restaurant("0", "All", ""));
                String json = new String(responseBody);
                try {
                    JSONArray vendorJsonArray = new JSONArray(json);
                    int count = vendorJsonArray.length();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            JSONObject vendorObj = vendorJsonArray.getJSONObject(i);
                            String Id = vendorObj.getString("VendorId");
                            String name = vendorObj.getString("VendorName");
                            String address = vendorObj.getString("Address");
                            restaurants.add(new Restaurant(Id, name, address));
                        }
                    }
                    // An empty message marks success. On a parse error the list is null and the
                    // exception message is passed instead.
                    listener.setVendorHistoryList(restaurants, statusCode, "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    listener.setVendorHistoryList(null, statusCode, ex.getMessage());
                }
            }

            @Override
            public void onFailure(final int statusCode, final String errMessage, final Throwable throwable) {
                // Decodes errors the same way as fetchOrderDetail, but sends the message to the
                // listener with a null list instead of showing it.
                if (errMessage == null) {
                    listener.setVendorHistoryList(null, statusCode, context.getString(R.string.unknown_error));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(errMessage);
                        String message = jsonObject.getString("Message");
                        listener.setVendorHistoryList(null, statusCode, message);
                    } catch (JSONException ex) {
                        listener.setVendorHistoryList(null, statusCode, errMessage);
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });
    }
}
