/*
 * Callback reporting an integer action taken on the item at a position.
 */
package com.pro.vento.interfaces

interface JobChangeListener {

    fun onChange(
       position : Int,
        action:Int
    )

}
