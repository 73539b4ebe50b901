package kotlin.reflect.jvm.internal.impl.load.java

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DescriptorBasedDeprecationInfo

class e_2(private val target: DeclarationDescriptor) : DescriptorBasedDeprecationInfo() {

    /**
     * Fixed at ERROR for every instance.
     */
    override fun getDeprecationLevel() = DeprecationLevelValue.ERROR

}
