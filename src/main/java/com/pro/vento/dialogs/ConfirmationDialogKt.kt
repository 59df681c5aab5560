/*
 * Codes the confirmation dialogs pass to ActionListener.onAction to say which button was pressed.
 */
@file:JvmName("ConfirmationDialogKt")

package com.pro.vento.dialogs

const val ACTION_YES = 1
const val ACTION_NO = 2
