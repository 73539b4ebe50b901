package kotlin.reflect.jvm.internal.impl.load.java

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as k_2
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DescriptorBasedDeprecationInfo

class e_2(private val target: k_2) : DescriptorBasedDeprecationInfo() {

    /**
     * Fixed at ERROR for every instance.
     */
    override fun getDeprecationLevel() = DeprecationLevelValue.ERROR

}
