package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class ChannelFlowOperator<S, T>(
    @JvmField val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * With an optional channel the upstream is collected in the collector's own context when possible,
     * or without a dispatch when only the dispatcher stays the same.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Only a flow that needs no channel of its own can skip the channel. Any other capacity
        // always goes through super.collect.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // Merges this operator's context on top of the collector's context.
            val newContext = collectContext.newCoroutineContext(context)
            // same context: collect the upstream directly
            if (newContext == collectContext)
                // Nothing in the context changes, so the upstream runs straight in the caller's
                // coroutine.
                return l(collector)
            if (newContext[ContinuationInterceptor] ==
                collectContext[ContinuationInterceptor]) {
                // equal dispatchers: switch the context without a dispatch
                val originalContextCollector =
                    if (collector is SendingCollector || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, coroutineContext)
                // Same interceptor, so no thread hop is needed. The other context elements are
                // swapped in place. Other collectors are wrapped so their emissions happen back in
                // the caller's context.
                return withContextUndispatched(
                    newContext,
                    originalContextCollector,
                    threadContextElements(newContext)
                ) { l(it) }
            }
        }
        // default implementation through a channel
        super.collect(collector)
    }

    /**
     * Collects the upstream into the given collector. Both the direct path and the channel path
     * use it.
     */
    abstract suspend fun l(scope: FlowCollector<T>)

    final override suspend fun h(scope: ProducerScope<T>) {
        // Channel path: each emitted value is sent into the producer scope.
        l(SendingCollector(scope))
    }

    final override fun toString(): String = "$d -> ${super.toString()}"
}
