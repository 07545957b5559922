// Part of the backend stand-in (see StandInServer): checking out a cart (the checkout config,
// validation, placing the order, which turns the cart into one of the user's orders as
// OrderRoutes.kt keeps them), the cancel-tip reasons of an order, and the payment gateways. A gateway's page answers by
// redirecting to the app's return URL; a payment is unpaid unless a test marks it paid ("paid" of
// its entry in "payments"), as no wallet or bank can be reached.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt

fun registerCheckoutRoutes(server: StandInServer, carts: CartStore) {
    val checkout = Checkout(server, carts)

    // The user's addresses as the vendor sees them, the days and times it delivers, and the
    // payment methods.
    server.authRoute("GET", "order/CheckoutConfig") { req, session, _ ->
        val userId = session.userId ?: return@authRoute server.error(401, "Please sign in to check out.")
        val vendor = req.query["VendorId"]?.toIntOrNull()?.let { carts.vendor(it) }
            ?: return@authRoute server.error(404, "The vendor is not known.")
        server.ok(mapOf(
            "addresses" to checkout.addresses(userId, vendor),
            "availableDates" to checkout.dates(vendor),
            "paymentMethods" to server.data.getAsJsonArray("paymentMethods")
        ))
    }

    // Whether the order can be placed as it stands; a refusal tells what is wrong.
    server.authRoute("POST", "checkout/Validate") { req, session, _ ->
        try {
            checkout.check(session.userId, req.json)
        } catch (e: CartStore.Refused) {
            return@authRoute server.error(400, e.message!!)
        }
        server.ok(mapOf("msgType" to "SUCCESS", "msgText" to "Your order can be placed."))
    }

    // Places the order: an online payment must have been paid for the amount to pay. The cart
    // becomes one of the user's orders and a voucher used on it is spent.
    server.authRoute("POST", "checkout/PlaceOrder") { req, session, _ ->
        val order = try {
            checkout.place(session.userId, req.json)
        } catch (e: CartStore.Refused) {
            return@authRoute server.error(400, e.message!!)
        }
        server.ok(mapOf(
            "msgType" to "SUCCESS",
            "msgText" to "Your order has been placed.",
            "msgText1" to "Order ${order.get("orderNumber").asString} from ${carts.vendor(order.get("vendorId").asInt)?.get("name")?.asString}",
            "orderNumber" to order.get("orderNumber").asString,
            "orderId" to order.get("orderId").asInt,
            // The order offers the match prediction while there are matches today.
            "isEventAvailable" to todaysMatches(server).isNotEmpty(),
            "recommendations" to checkout.recommendations(order),
            "storeRating" to mapOf("title" to "How was your order?", "subtitle" to "Rate it once it arrives.", "buttonTitle" to "Rate")
        ))
    }

    // The user cancels the rider tip of an order, with the reasons chosen and a comment.
    server.authRoute("POST", "order/UpdateCancelTipReasons") { req, session, _ ->
        val body = req.json
        val order = findOrder(server, body.get("orderId")?.takeUnless { it.isJsonNull }?.asString)
            ?.takeIf { it.get("userId").asInt == session.userId }
            ?: return@authRoute server.error(404, "The order was not found.")
        if ((order.get("tip")?.asDouble ?: 0.0) <= 0.0) return@authRoute tipAnswer(server, "ERROR", "This order has no rider tip to cancel.")
        if (order.get("status").asString in listOf("Complete", "Cancelled")) return@authRoute tipAnswer(server, "ERROR", "The order is over; its tip can't be cancelled.")
        order.addProperty("cancelledTip", order.get("tip").asDouble)
        order.addProperty("tip", 0.0)
        order.addProperty("tipCancelReasons", body.get("feedbackIds")?.takeUnless { it.isJsonNull }?.asString ?: "")
        order.addProperty("tipCancelComment", body.get("comment")?.takeUnless { it.isJsonNull }?.asString ?: "")
        tipAnswer(server, "OK", "The rider tip has been cancelled.")
    }

    // A gateway's payment of the amount for the cart: its page, the return URL and the reference.
    for (gateway in listOf("Esewa", "FonePay", "ImePay", "NabilPay", "ConnectIps", "CyberSource")) {
        server.authRoute("POST", "payment/$gateway") { req, session, _ ->
            val userId = session.userId ?: return@authRoute server.error(401, "Please sign in to pay.")
            val amount = req.form["amount"]?.toDoubleOrNull()
            if (amount == null || amount <= 0) return@authRoute server.error(400, "The amount to pay is missing.")
            val payment = checkout.newPayment(userId, gateway.uppercase(), req.form["shoppingCartId"], amount)
            StandInServer.Reply(200, checkout.paymentAnswer(payment, findUser(server, userId)!!))
        }
    }

    // The wallet the app pays with itself (Khalti): its public key and product.
    server.authRoute("POST", "payment/ThirdPartyGateway") { req, _, _ ->
        val code = req.form["code"].orEmpty()
        val gateways = carts.array("paymentGateways").filter { it.asJsonObject.get("gatewayId").asString.equals(code, true) }
        if (gateways.isEmpty()) return@authRoute server.error(400, "The payment gateway $code is not available.")
        server.ok(mapOf("gateways" to gateways))
    }

    // The gateway's page, opened (or posted to) by the app's web view: it sends the browser back
    // to the return URL with the outcome.
    for (method in listOf("GET", "POST")) {
        server.route(method, "payment/Page/{prn}") { req, params ->
            val payment = checkout.payment(params[0]) ?: return@route server.error(404, "The payment was not found.")
            // A bank page posted to takes the form of this payment only.
            val reference = req.form["REFERENCEID"] ?: req.form["reference_number"]
            if (method == "POST" && reference != null && reference != payment.get("prn").asString) {
                return@route server.error(400, "The form is not for this payment.")
            }
            val paid = payment.get("paid").asBoolean
            payment.addProperty("status", if (paid) "PAID" else "NOT_PAID")
            StandInServer.Reply(302, null, mapOf("Location" to payment.get("returnUrl").asString +
                "?success=$paid&prn=" + URLEncoder.encode(payment.get("prn").asString, "UTF-8")))
        }
    }

    // The return URL: the outcome as the page gave it.
    server.route("GET", "payment/Return") { req, _ ->
        val payment = checkout.payment(req.query["prn"]) ?: return@route server.error(404, "The payment was not found.")
        server.ok(mapOf("prn" to payment.get("prn").asString, "status" to payment.get("status").asString))
    }
}

private fun tipAnswer(server: StandInServer, type: String, text: String) = server.ok(mapOf("MsgType" to type, "MsgText" to text))

/** The checkout rules over the carts, the users' addresses, the vouchers and the payments. */
class Checkout(private val server: StandInServer, private val carts: CartStore) {

    private val settings: JsonObject get() = server.data.getAsJsonObject("cartSettings")

    /** The user's addresses as the app's UserAddressDetail, each telling whether the vendor delivers there. */
    fun addresses(userId: Int, vendor: JsonObject): JsonArray = JsonArray().apply {
        val radius = settings.get("serviceRadiusKm").asDouble
        findUser(server, userId)?.getAsJsonArray("userAddresses")?.map { it.asJsonObject }?.forEach { address ->
            val km = carts.distanceKm(vendor, address)
            val available = km != null && km <= radius
            add(JsonObject().apply {
                addProperty("userId", userId)
                addProperty("shippingAddressId", address.get("addressId").asString)
                addProperty("addressTitle", CartStore.text(address, "addressTitle"))
                addProperty("fullName", CartStore.text(address, "fullName"))
                addProperty("firstName", CartStore.text(address, "firstName"))
                addProperty("lastName", CartStore.text(address, "lastName"))
                addProperty("organisation", CartStore.text(address, "organization"))
                addProperty("addressDirection", CartStore.text(address, "address2"))
                addProperty("phone1", CartStore.text(address, "phone1"))
                addProperty("phone2", CartStore.text(address, "phone2"))
                addProperty("isDefault", address.get("isDefault")?.asBoolean == true)
                add("userLocationData", JsonObject().apply {
                    addProperty("userAddress", CartStore.text(address, "address1"))
                    addProperty("latitude", address.get("locationLat")?.asDouble ?: 0.0)
                    addProperty("longitude", address.get("locationLng")?.asDouble ?: 0.0)
                })
                addProperty("distance", km?.let { (it * 1000).roundToInt() } ?: -1)
                addProperty("isAvailable", available)
                addProperty("unavailableMsg", if (available) "" else "${vendor.get("name").asString} does not deliver to this address.")
                addProperty("msgTextColor", if (available) "#2E7D32" else "#C62828")
            })
        }
    }

    /**
     * The days the vendor delivers on, from today: ASAP while it is open, then each hour from the
     * next one (today) or the first one (later days) to the last.
     */
    fun dates(vendor: JsonObject): JsonArray = JsonArray().apply {
        val open = vendor.get("isOpen")?.asBoolean != false
        val day = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val weekday = SimpleDateFormat("EEEE", Locale.US)
        for (i in 0 until settings.get("scheduleDays").asInt) {
            val slots = JsonArray()
            if (i == 0) slots.add(slot("ASAP", "ASAP", open))
            val first = if (i == 0) maxOf(day.get(Calendar.HOUR_OF_DAY) + 1, settings.get("firstSlotHour").asInt) else settings.get("firstSlotHour").asInt
            for (hour in first..settings.get("lastSlotHour").asInt) {
                val time = "%02d:00".format(Locale.US, hour)
                slots.add(slot(time, time, true))
            }
            add(JsonObject().apply {
                addProperty("name", when (i) { 0 -> "Today"; 1 -> "Tomorrow"; else -> weekday.format(day.time) })
                addProperty("value", format.format(day.time))
                addProperty("available", slots.any { it.asJsonObject.get("available").asBoolean })
                add("timeSlots", slots)
            })
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun slot(name: String, value: String, available: Boolean) = JsonObject().apply {
        addProperty("name", name)
        addProperty("value", value)
        addProperty("available", available)
    }

    /** The chosen payment method (by its id), or refused. */
    fun paymentMethod(id: String?): JsonObject = server.data.getAsJsonArray("paymentMethods").map { it.asJsonObject }
        .firstOrNull { it.get("paymentid").asString == id } ?: throw CartStore.Refused("Please choose a payment method.")

    /** An order request's checks: its cart, address, delivery time, payment method and voucher; answers its cart and bill. */
    fun check(userId: Int?, body: JsonObject): Pair<JsonObject, CartStore.Bill> {
        if (userId == null) throw CartStore.Refused("Please sign in to check out.")
        val vendorId = text(body, "vendorId").toIntOrNull() ?: throw CartStore.Refused("The vendor is missing.")
        val vendor = carts.vendor(vendorId) ?: throw CartStore.Refused("The vendor is not known.")
        val cart = carts.cartOf(userId, vendorId) ?: throw CartStore.Refused("Your basket of this vendor is empty.")
        var addressId = 0
        if (text(body, "orderType") != "PICKUP") {
            addressId = text(body, "shippingAddressId").toIntOrNull() ?: 0
            val address = carts.address(userId, addressId).takeIf { addressId != 0 }
                ?: throw CartStore.Refused("Please choose a delivery address.")
            val km = carts.distanceKm(vendor, address)
            if (km == null || km > settings.get("serviceRadiusKm").asDouble) {
                throw CartStore.Refused("${vendor.get("name").asString} does not deliver to this address.")
            }
        }
        if (text(body, "deliveryDateTime").equals("ASAP", true) && vendor.get("isOpen")?.asBoolean == false) {
            throw CartStore.Refused("${vendor.get("name").asString} is closed now; please choose a delivery time.")
        }
        paymentMethod(text(body, "paymentMethod"))
        val bill = carts.bill(cart, addressId, text(body, "couponCode"), text(body, "riderTip").toDoubleOrNull() ?: 0.0)
        val minimum = vendor.get("minimumOrderAmount")?.asDouble ?: settings.get("minimumOrder").asDouble
        if (bill.subTotal < minimum) throw CartStore.Refused("The minimum order is Rs. ${CartStore.money(minimum)}.")
        return cart to bill
    }

    /** Places the order of a checked request whose payment, if made online, was paid. */
    fun place(userId: Int?, body: JsonObject): JsonObject {
        val (cart, bill) = check(userId, body)
        val method = paymentMethod(text(body, "paymentMethod"))
        val code = method.get("code").asString
        var reference = ""
        when (code) {
            "COD" -> {}
            "KHALTI" -> {
                reference = text(body, "esewaToken")
                val paisa = body.get("productAmount")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
                if (reference.isEmpty() || reference == "null" || abs(paisa - (bill.total - bill.tip) * 100) > 1) {
                    throw CartStore.Refused("The Khalti payment was not completed.")
                }
            }
            else -> {
                reference = text(body, "paymentReference")
                val payment = payment(reference)
                // The tip is the rider's, not part of what is paid online.
                if (payment == null || payment.get("userId").asInt != userId || payment.get("method").asString != code ||
                    !payment.get("paid").asBoolean || payment.get("used").asBoolean ||
                    abs(payment.get("amount").asDouble - (bill.total - bill.tip)) > 0.01
                ) throw CartStore.Refused("The payment was not completed.")
                payment.addProperty("used", true)
            }
        }
        carts.array("carts").remove(cart)
        return placeOrder(server, userId!!, order(cart, bill, body, method, reference))
    }

    /**
     * The order a cart becomes, as the orders keep it (OrderRoutes.kt): its lines at their prices,
     * the charges, the address, the delivery time and the payment.
     */
    private fun order(cart: JsonObject, bill: CartStore.Bill, body: JsonObject, method: JsonObject, reference: String) = JsonObject().apply {
        val online = method.get("code").asString != "COD"
        addProperty("vendorId", cart.get("vendorId").asInt)
        add("items", JsonArray().apply {
            cart.getAsJsonArray("items").map { it.asJsonObject }.forEach { item ->
                val product = carts.findProduct(item.get("productId").asInt)?.second ?: JsonObject()
                add(JsonObject().apply {
                    addProperty("productId", item.get("productId").asInt)
                    addProperty("name", product.get("name")?.asString)
                    addProperty("price", product.get("price")?.asDouble ?: 0.0)
                    addProperty("quantity", item.get("quantity").asInt)
                    addProperty("productDeliveryTargetId", product.get("productDeliveryTargetId")?.asInt ?: 0)
                })
            }
        })
        addProperty("deliveryCharge", bill.deliveryCharge)
        addProperty("discount", bill.discount)
        bill.voucher?.let { addProperty("voucherCode", it) }
        addProperty("tip", bill.tip)
        addProperty("paymentMethod", method.get("paymentName").asString)
        addProperty("paymentStatus", if (online) "Paid" else "Unpaid")
        addProperty("paymentReference", reference)
        addProperty("orderType", text(body, "orderType"))
        addProperty("shippingAddressId", text(body, "shippingAddressId"))
        addProperty("deliveryAddress", listOf(text(body, "address"), text(body, "addressDetail")).filter { it.isNotEmpty() }.joinToString(", "))
        body.get("latitude")?.takeUnless { it.isJsonNull }?.let { addProperty("lat", it.asDouble) }
        body.get("longitude")?.takeUnless { it.isJsonNull }?.let { addProperty("lng", it.asDouble) }
        addProperty("note", text(body, "orderNote"))
        // "ASAP" is delivered now; a chosen day and time ("yyyy-MM-dd HH:mm") is kept as the orders write dates.
        val scheduled = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text(body, "deliveryDateTime")) }.getOrNull()
        addProperty("deliveryDateTime", scheduled?.let { SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH).format(it) } ?: "")
        addProperty("recurring", false)
    }

    /** What to order next from the vendor: up to three of its products the order did not hold. */
    fun recommendations(order: JsonObject): JsonArray = JsonArray().apply {
        val vendor = carts.vendor(order.get("vendorId").asInt) ?: return@apply
        val ordered = order.getAsJsonArray("items").map { it.asJsonObject.get("productId").asInt }.toSet()
        products(vendor).filter { it.get("productId").asInt !in ordered }.take(3).forEach { product ->
            add(JsonObject().apply {
                addProperty("action", "Direct")
                addProperty("type", "Food")
                addProperty("vendorId", vendor.get("vendorId").asInt)
                addProperty("menuId", product.get("productId").asInt)
                addProperty("title", product.get("name").asString)
                addProperty("subtitle", vendor.get("name").asString)
                addProperty("image", CartStore.text(product, "image"))
                addProperty("price", "Rs. " + CartStore.money(product.get("price").asDouble))
            })
        }
    }

    private fun products(element: JsonElement): List<JsonObject> = when {
        element.isJsonArray -> element.asJsonArray.flatMap { products(it) }
        element.isJsonObject -> element.asJsonObject.let { item ->
            if (item.has("productId") && item.has("price")) listOf(item) else item.entrySet().flatMap { products(it.value) }
        }
        else -> emptyList()
    }

    fun payment(prn: String?): JsonObject? =
        carts.array("payments").map { it.asJsonObject }.firstOrNull { it.get("prn").asString == prn }

    /** A new unpaid payment of the user through the gateway. */
    fun newPayment(userId: Int, method: String, shoppingCartId: String?, amount: Double): JsonObject = JsonObject().apply {
        addProperty("prn", UUID.randomUUID().toString().replace("-", "").substring(0, 16).uppercase())
        addProperty("userId", userId)
        addProperty("method", if (method == "CYBERSOURCE") "CSNICA" else if (method == "NABILPAY") "NABIL" else method)
        addProperty("shoppingCartId", shoppingCartId ?: "")
        addProperty("amount", amount)
        addProperty("paid", false)
        addProperty("used", false)
        addProperty("status", "STARTED")
        addProperty("returnUrl", server.baseUrl() + "payment/Return")
        carts.array("payments").add(this)
    }

    /** The gateway's answer: the page, the return URL and the reference, and the form the bank pages post. */
    fun paymentAnswer(payment: JsonObject, user: JsonObject): JsonObject {
        val prn = payment.get("prn").asString
        val amount = CartStore.money(payment.get("amount").asDouble)
        return JsonObject().apply {
            addProperty("RequestURL", server.baseUrl() + "payment/Page/" + prn)
            addProperty("RU", payment.get("returnUrl").asString)
            addProperty("PRN", prn)
            when (payment.get("method").asString) {
                "CONNECTIPS" -> add("MainData", JsonObject().apply {
                    addProperty("APPID", "STAND-IN"); addProperty("APPNAME", "Food order")
                    addProperty("MERCHANTID", "1"); addProperty("PARTICULARS", "Order payment")
                    addProperty("REFERENCEID", prn); addProperty("REMARKS", "Cart ${payment.get("shoppingCartId").asString}")
                    addProperty("TOKEN", prn); addProperty("TXNAMT", ((payment.get("amount").asDouble * 100).roundToInt()).toString())
                    addProperty("TXNCRNCY", "NPR"); addProperty("TXNDATE", SimpleDateFormat("dd-MM-yyyy", Locale.US).format(java.util.Date()))
                    addProperty("TXNID", prn)
                })
                "CSNICA" -> add("MainData", JsonObject().apply {
                    addProperty("access_key", "stand-in"); addProperty("profile_id", "stand-in")
                    addProperty("transaction_uuid", prn); addProperty("signed_field_names", "amount,currency,reference_number")
                    addProperty("unsigned_field_names", ""); addProperty("signed_date_time", CartStore.now() + "Z")
                    addProperty("locale", "en"); addProperty("transaction_type", "sale")
                    addProperty("reference_number", prn); addProperty("amount", amount)
                    addProperty("currency", "NPR"); addProperty("payment_method", "card")
                    addProperty("bill_to_forename", CartStore.text(user, "firstName")); addProperty("bill_to_surname", CartStore.text(user, "lastName"))
                    addProperty("bill_to_email", CartStore.text(user, "email")); addProperty("bill_to_phone", CartStore.text(user, "phoneNumber"))
                    addProperty("bill_to_address_line1", "Kathmandu"); addProperty("bill_to_address_city", "Kathmandu")
                    addProperty("bill_to_address_state", "Bagmati"); addProperty("bill_to_address_country", "NP")
                    addProperty("bill_to_address_postal_code", "44600"); addProperty("auth_trans_ref_no", prn)
                    addProperty("signature", prn)
                })
            }
        }
    }

    private fun text(body: JsonObject, key: String): String = CartStore.text(body, key)
}
