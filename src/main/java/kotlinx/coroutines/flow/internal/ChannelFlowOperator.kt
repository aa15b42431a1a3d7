package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

/**
 * Base class for channel flows that run an operator over an upstream [Flow].
 *
 * @param T the type of the produced value.
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField
    val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    // Emits the operator's values into the given collector
    abstract suspend fun l(collector: FlowCollector<T>)

    /**
     * With OPTIONAL_CHANNEL no buffer was requested, so a channel is skipped whenever the context
     * permits collecting inline.
     */
    override suspend fun d(collector: FlowCollector<T>) {
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            // Equality means this operator's context adds nothing to the collector's context.
            val collectContext = coroutineContext + context
            if (collectContext == coroutineContext) {
                // If the context will not be changed (fast-path) then collect directly
                l(collector)
                return
            } else if (collectContext[ContinuationInterceptor] == coroutineContext[ContinuationInterceptor]) {
                // Dispatchers match, so collect in the new context without dispatching
                // Do not rewrap collector if it is a SendingCollector or the special internal "NopCollector"
                val collector2 = if (collector !is SendingCollector<*> && collector !is NopCollector) {
                    // The wrapper sends each emitted value back into the collector's original
                    // context.
                    UndispatchedContextCollector(collector, coroutineContext)
                } else collector
                // Thread context elements come from the merged context so they are active while
                // upstream runs.
                withContextUndispatched(
                    collectContext,
                    collector2,
                    threadContextElements(collectContext)
                ) { l(it) }
                return
            }
        }
        // Otherwise use the default implementation
        super.d(collector)
    }

    /**
     * In channel mode, every value the operator produces is sent into the producer's channel.
     */
    override suspend fun h(scope: ProducerScope<T>) =
        l(SendingCollector(scope))

    override fun toString(): String = "$d -> ${super.toString()}"
}
