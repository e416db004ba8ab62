/*
 * Casts the source and the value according to kind, so a mismatched pair throws
 * ClassCastException; the one exception is kind 1's value, which is cast with as?. postValue lets
 * both LiveData updates arrive from a background thread. Every kind other than 1 and 4 treats the
 * value as a descriptor builder and adds its two elements in order.
 */
package app.survey

import app.serializers.PolymorphicTypeSerializer
import com.renlaro.app.features.leaderboard.LeaderboardViewContract
import com.renlaro.app.features.leaderboard.LeaderboardViewModel
import com.renlaro.app.viewmodel.TransactionViewModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import network.ApiError

/**
 * The callbacks DependencyProvider hands on, by [kind]: 1 a transaction page's answer (its error, or
 * none, for the view model), 4 the leaderboard's load state, else the elements of the polymorphic
 * descriptor (a "type" name and a contextual "value"), as kotlinx-serialization's PolymorphicSerializer.
 */
class DependencyCallback(private val source: Any?, private val kind: Int) : (Any?) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(value: Any?) {
        when (kind) {
            // Any value that is not an ApiError posts null, which clears the error shown.
            1 -> (source as TransactionViewModel).error.postValue((value as? ApiError)?.message)
            4 -> (source as LeaderboardViewModel).mutableState.postValue(value as LeaderboardViewContract.State)
            else -> (value as ClassSerialDescriptorBuilder).run {
                element("type", String.serializer().descriptor)
                // For a base class Answer the name is "kotlinx.serialization.Polymorphic<Answer>".
                // A class without a simple name gives "Polymorphic<null>".
                val name = "kotlinx.serialization.Polymorphic<${(source as PolymorphicTypeSerializer).baseClass.simpleName}>"
                element("value", buildSerialDescriptor(name, SerialKind.CONTEXTUAL))
            }
        }
    }
}
