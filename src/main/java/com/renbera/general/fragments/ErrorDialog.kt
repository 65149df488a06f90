/*
 * Shows an alert with a title, a message and one button that just closes it. Once the dialog is
 * dismissed by any means, the given Runnable runs, and BaseActivity passes finish, so its error
 * dialog ends the activity.
 */
package com.renbera.general.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ErrorDialog(
    private val description: String?,
    private val title: String?,
    private val buttonText: String,
    private val onDismiss: Runnable?
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(buttonText, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.run()
    }
}
