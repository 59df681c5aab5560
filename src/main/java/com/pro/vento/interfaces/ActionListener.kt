/*
 * Callback interface that hands an integer action code to its implementer.
 */
package com.pro.vento.interfaces

interface ActionListener {
    fun onAction(actionCode: Int)
}
