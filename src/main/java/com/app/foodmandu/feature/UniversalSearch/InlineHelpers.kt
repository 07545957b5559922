/*
 * Small inline helpers, each wrapping one library call: Rx emission, regex, string building,
 * protobuf size arithmetic, view inflation, Koin registration, Parcel writes and EventBus posts.
 * emitError, inflateView, matchesPattern and split only forward to other helpers here. varintSize
 * is the object's only non-inline member, and the size helpers build on it.
 */
package com.app.foodmandu.feature.UniversalSearch

import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.foodmandu.model.event.CartChangeEvent
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

import io.reactivex.SingleEmitter

import java.io.IOException
import java.util.HashMap

import kotlin.jvm.internal.Intrinsics

import org.greenrobot.eventbus.EventBus
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

import retrofit2.Response

@Suppress("NOTHING_TO_INLINE")
object InlineHelpers {

    /**
     * Retrofit gives a null body for unsuccessful responses, so the !! throws and onSuccess is not
     * reached.
     */
    @JvmStatic
    inline fun <T> emitResponseBody(response: Response<out T>, emitter: SingleEmitter<in T>) {
        emitter.onSuccess(response.body()!!)
    }

    /**
     * The whole input must match, not just a substring, and the pattern is compiled anew on every
     * call.
     */
    @JvmStatic
    inline fun regexMatches(pattern: String, input: String): Boolean = pattern.toRegex().matches(input)
    @JvmStatic
    inline fun combineHash4(a: Int, b: Int, c: Int, d: Int): Int = Integer.rotateLeft(a + b, c) + d
    @JvmStatic
    inline fun combineHash5(a: Int, b: Int, c: Int, d: Int, e: Int): Int = Integer.rotateLeft(a + b + c, d) + e
    /**
     * The mask reads a as an unsigned 32-bit value, so a negative a costs 5 bytes rather than 10.
     */
    @JvmStatic
    inline fun hashTriple(a: Int, b: Int, c: Int): Int = varintSize(a.toLong() and 0xffffffffL) + b + c
    @JvmStatic
    inline fun hashMd4Combine(a: Int, b: Int, c: Int, d: Int): Int = Integer.rotateLeft(a + b + c, d)
    @JvmStatic
    inline fun hashMd5Combine(a: Int, b: Int, c: Int, d: Int, e: Int): Int = Integer.rotateLeft(a + b + c, d) + e
    @JvmStatic
    inline fun hashStringMultiply(a: Int, b: Int, s: String): Int = (a + s.hashCode()) * b
    // A null string counts as "null", as with String.valueOf
    @JvmStatic
    inline fun stringLengthPlus(a: Int, s: String?): Int = s.toString().length + a
    /**
     * Size of an int32 field: the tag varint (field number a shifted past the 3 wire-type bits),
     * then the value, then b. A negative int is sign-extended to 64 bits, so it costs 10 bytes.
     * Example: a=1, value=300, b=0 gives 1 + 2 = 3.
     */
    @JvmStatic
    inline fun sizeOfInt32(value: Int, a: Int, b: Int): Int = varintSize((a shl 3).toLong()) + (if (value >= 0) varintSize(value.toLong()) else 10) + b
    /**
     * The value is sized as given, so any negative long costs 10 bytes.
     */
    @JvmStatic
    inline fun sizeOfInt64(value: Long, a: Int, b: Int): Int = varintSize((a shl 3).toLong()) + varintSize(value) + b

    /**
     * The inflater comes from container's context, but the view is attached to root. When
     * attachToRoot is true and root is non-null, the return value is root, not the new view.
     */
    @JvmStatic
    inline fun inflateLayout(container: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(container.context).inflate(layoutId, root, attachToRoot)

    @JvmStatic
    inline fun buildFieldDescriptor(annotation: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
        // Keyed by the property's annotation class, so a second property of the same annotation
        // type replaces the first. The descriptor gets an unmodifiable copy of the properties.
        return builder.withProperty(annotation.build()).build()
    }

    /**
     * Throws NullPointerException naming proMap when block is null and naming crFrag when
     * holderView is null; only favModel is passed to block.
     */
    @JvmStatic
    inline fun invokeChecked(noinline block: ((Any?) -> Any?)?, proMap: String, holderView: Any?, crFrag: String, favModel: Any?): Any? {
        Intrinsics.checkNotNullParameter(block, proMap)
        Intrinsics.checkNotNullParameter(holderView, crFrag)
        return block!!.invoke(favModel)
    }

    /**
     * Capacity only presizes the builder, which grows as needed, so a low value still gives the
     * full string.
     */
    @JvmStatic
    inline fun concatWithInt(length: Int, num: Int, prefix: String): String = StringBuilder(length).append(prefix).append(num).toString()
    @JvmStatic
    inline fun concatTwo(capacity: Int, a: String, b: String): String = StringBuilder(capacity).append(a).append(b).toString()
    @JvmStatic
    inline fun concatFour(capacity: Int, a: String, b: String, c: String, d: String): String =
        StringBuilder(capacity).append(a).append(b).append(c).append(d).toString()

    /**
     * Mutates the caller's builder. A null message is appended as "null".
     */
    @JvmStatic
    inline fun appendIoMessage(e: IOException, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    @JvmStatic
    inline fun appendExceptionString(e: Exception, builder: StringBuilder): String {
        builder.append(e.toString())
        return builder.toString()
    }

    @JvmStatic
    inline fun concatStrings3(a: String, capacity: Int, b: String, c: String): String =
        StringBuilder(capacity).append(a).append(b).append(c).toString()

    /**
     * Puts s before the builder's contents; the builder passed in is left unchanged.
     */
    @JvmStatic
    inline fun prependToBuilder(builder: StringBuilder, s: String): String = StringBuilder(s).append(builder).toString()

    /**
     * Mutates the caller's builder and renders the list through its toString, e.g. [1, 2] then the
     * char.
     */
    @JvmStatic
    inline fun appendListAndChar(builder: StringBuilder, list: List<*>, c: Char): String {
        builder.append(list)
        builder.append(c)
        return builder.toString()
    }

    /**
     * A limit of 0 means no limit and a negative one throws; trailing empty strings are kept.
     */
    @JvmStatic
    inline fun splitRegex(limit: Int, pattern: String, input: String): List<String> = pattern.toRegex().split(input, limit)

    /**
     * The definition is indexed under its primary type, and a new instance is built on each
     * resolution.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    inline fun registerFactory(definition: BeanDefinition<Any>, module: Module): FactoryInstanceFactory<Any> {
        val instanceFactory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(instanceFactory)
        return instanceFactory
    }

    /**
     * Same indexing as registerFactory, but the first instance created is reused for every later
     * resolution.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    inline fun registerSingle(definition: BeanDefinition<Any>, module: Module): SingleInstanceFactory<Any> {
        val instanceFactory = SingleInstanceFactory(definition)
        module.indexPrimaryType(instanceFactory)
        return instanceFactory
    }

    @JvmStatic
    inline fun checkKeys(fcAl: Int, value: Int, temp: Int, out: Int, hc: Int) {
        // Each native key code becomes a key value (the code in the high 32 bits); the values are
        // not kept.
        for (code in intArrayOf(fcAl, value, temp, out, hc)) code.toLong() shl 32
    }

    /**
     * If key equals key2, the second value overwrites the first.
     */
    @JvmStatic
    inline fun putTwoEntries(value: Int, map: HashMap<String, Int?>, key: String, value2: Int, key2: String) {
        map[key] = value
        map[key2] = value2
    }

    /**
     * Readers must read the two ints back in this same order.
     */
    @JvmStatic
    inline fun writeIntPair(parcel: Parcel, first: Int, second: Int) {
        parcel.writeInt(first)
        parcel.writeInt(second)
    }

    /**
     * The message is wrapped in a plain Throwable, so subscribers see no more specific exception
     * type.
     */
    @JvmStatic
    inline fun emitErrorMessage(message: String, emitter: SingleEmitter<*>) {
        emitter.onError(Throwable(message))
    }

    /**
     * Posts a fresh event each call to the subscribers of CartChangeEvent on that bus.
     */
    @JvmStatic
    inline fun postCartChange(bus: EventBus) {
        bus.post(CartChangeEvent())
    }

    @JvmStatic
    inline fun emitError(message: String, emitter: SingleEmitter<*>) = emitErrorMessage(message, emitter)

    @JvmStatic
    inline fun inflateView(container: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        inflateLayout(container, layoutId, root, attachToRoot)

    @JvmStatic
    inline fun matchesPattern(pattern: String, input: String): Boolean = regexMatches(pattern, input)

    @JvmStatic
    inline fun split(limit: Int, pattern: String, input: String): List<String> = splitRegex(limit, pattern, input)

    /** Bytes a varint takes for [value] (protobuf's encoding of an unsigned number). */
    @JvmStatic
    fun varintSize(value: Long): Int {
        var v = value
        var size = 1
        while (v and 0x7fL.inv() != 0L) {
            v = v ushr 7
            size++
        }
        return size
    }
}

/** Posts a CartChangeEvent on this bus. */
fun EventBus.postCartChange() = InlineHelpers.postCartChange(this)
