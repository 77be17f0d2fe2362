/*
 * A property delegate that stores an Int in the private re_view SharedPreferences file, read fresh
 * on every get and written on every set.
 */
package com.bellemex.re.view.make.util

import android.content.Context
import com.bellemex.re.view.make.MyApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** An Int property kept in the app's SharedPreferences under name. */
class SharedPref(private val name: String, private val default: Int) : ReadWriteProperty<Any, Int> {
    /**
     * Looked up on each access, and MyApplication.CONTEXT must already be set or the !! throws.
     */
    private val prefs
        get() = MyApplication.CONTEXT!!.getSharedPreferences("re_view", Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any, property: KProperty<*>): Int = prefs.getInt(name, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        prefs.edit().putInt(name, value).apply()
    }
}
