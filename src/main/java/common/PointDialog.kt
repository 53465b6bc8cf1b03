package common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Asks before points are spent: [cost] points of the [owned] ones. With too few points it offers the
 * item shop instead of [onConfirm].
 */
@Composable
fun PointDialog(title: String, cost: Int, owned: Int, onConfirm: () -> Unit, onShop: () -> Unit, onDismiss: () -> Unit) {
    val enough = cost <= owned
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text("${cost}pt 使用します（所持 ${owned}pt）" + if (enough) "" else "\nポイントが足りません") },
        confirmButton = {
            if (enough) TextButton(onClick = onConfirm) { Text("OK") }
            else TextButton(onClick = onShop) { Text("ポイント購入") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("キャンセル") } }
    )
}
