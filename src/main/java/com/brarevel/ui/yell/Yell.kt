/*
 * Lists the yells sent to one author and holds a form that sends a new one with a chosen point
 * amount. YellViewModel loads the list, and its send and report calls end by loading it again, so
 * the state shows the change. The Yell composable fetches on first show, keeps the form in saved
 * state, and keeps the chosen points among the amounts the response offers. A nonzero amount goes
 * through PointDialog before sending; zero sends at once.
 */
package com.brarevel.ui.yell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.YellListResponse
import common.ItemRow
import common.PointDialog
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

class YellViewModel : ResultViewModel<YellListResponse>() {
    suspend fun fetch(authorId: Int) = request { ApiRepository.yellList(authorId) }

    /** Sends a yell and reloads the list, which then holds it. */
    suspend fun send(authorId: Int, points: Int, handleName: String, message: String) {
        // The reload runs only after the yell call returns; if that call throws, no reload
        // follows.
        ApiRepository.yell(authorId, points, handleName, message)
        fetch(authorId)
    }

    /**
     * The author id only serves the reload; the report itself names just the yell.
     */
    suspend fun report(authorId: Int, yellId: Int) {
        ApiRepository.reportYell(yellId)
        fetch(authorId)
    }
}

/** The yells to an author, and a form that sends one with the chosen points. */
@Composable
fun Yell(id: Int) {
    val vm: YellViewModel = viewModel()
    val main = mainViewModel()
    var name by rememberSaveable { mutableStateOf("") }
    var message by rememberSaveable { mutableStateOf("") }
    var points by rememberSaveable { mutableIntStateOf(0) }
    var asking by rememberSaveable { mutableStateOf(false) }
    // Runs again when id changes, but fetches only while the model holds no state, so a screen
    // shown again keeps its loaded list.
    LaunchedEffect(id) { if (vm.state.value == null) vm.fetch(id) }
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(id) } }) { data ->
        val owned = data.user_point?.paid ?: 0
        // Keeps points among the offered amounts: with points 0 and offers [100, 300] it becomes
        // 100, and with no offers it becomes 0.
        LaunchedEffect(data.yell_points) { if (points !in data.yell_points) points = data.yell_points.firstOrNull() ?: 0 }
        // The message is cleared only after send returns; the nickname and points stay for the
        // next yell.
        val send = { asking = false; vm.launchRequest { vm.send(id, points, name, message); message = "" } }
        if (asking) PointDialog("エール", points, owned, onConfirm = send,
            onShop = { asking = false; main.selectTab(R.id.billingFragment) }, onDismiss = { asking = false })
        Column {
            SectionTitle(data.author?.author_name ?: "")
            OutlinedTextField(name, { name = it }, label = { Text("ニックネーム") }, singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).testTag("handle_name"))
            OutlinedTextField(message, { message = it }, label = { Text("メッセージ") },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).testTag("message"))
            Row {
                data.yell_points.forEach { p ->
                    FilterChip(points == p, { points = p }, label = { Text("${p}pt") }, modifier = Modifier.padding(4.dp))
                }
            }
            // Both fields must hold non-blank text; points above zero ask for confirmation in the
            // dialog, which also gets the owned paid points, while zero sends directly.
            Button(enabled = name.isNotBlank() && message.isNotBlank(), onClick = {
                if (points > 0) asking = true else send()
            }, modifier = Modifier.padding(8.dp)) { Text("エールを送る") }
            LazyColumn {
                items(data.yell) { y ->
                    ItemRow("${y.handle_name}（${y.paid_point}pt） ${y.created_date}", y.message)
                    // Only yells that are not the user's own can be reported; each report reloads
                    // the list.
                    if (!y.is_my_yell) TextButton(onClick = { vm.launchRequest { vm.report(id, y.id) } }) { Text("通報") }
                }
            }
        }
    }
}
