package co.belvirex.base.modules

import android.support.v4.app.Fragment

/**
 *
 * This base fragment class is used to manage common functionality used across all fragments.
 */
open class BaseFragment : Fragment()
