package comparators

import com.app.foodmandu.model.UserAddressDetail

/**
 * Orders delivery addresses with the default address first; the others keep their order. Every
 * kind sorts the same way.
 */
class AddressComparator(private val kind: Int) : Comparator<UserAddressDetail> {
    override fun compare(first: UserAddressDetail, second: UserAddressDetail): Int =
        second.isDefault.compareTo(first.isDefault)
}
