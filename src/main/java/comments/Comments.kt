/*
 * Lists, posts and likes the comments on a chapter, book issue or magazine issue, choosing the
 * gRPC call by CommentTarget. CommentsViewModel loads the list into the ResultViewModel state
 * through launchRequest, and CommentListContent draws that state with ResultContent. A like is
 * sent to the server first, then the list is fetched again and put in place with update. The list
 * screen opens the editor by passing the target id and the enum name as the "id" and "type"
 * arguments. CommentEditContent calls post and leaves the screen once posted turns true.
 */
package comments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.Navigation
import com.brarevel.api.ApiRepository.deviceInfo
import com.brarevel.api.ApiRepository.grpc
import com.brarevel.api.ApiRepository.service
import com.brarevel.api.proto.v1.Comment
import com.brarevel.api.proto.v1.DeleteBookIssueCommentLikeRequest
import com.brarevel.api.proto.v1.DeleteChapterCommentLikeRequest
import com.brarevel.api.proto.v1.DeleteMagazineIssueCommentLikeRequest
import com.brarevel.api.proto.v1.GetBookIssueCommentRequest
import com.brarevel.api.proto.v1.GetChapterCommentRequest
import com.brarevel.api.proto.v1.GetMagazineIssueCommentRequest
import com.brarevel.api.proto.v1.PostBookIssueCommentRequest
import com.brarevel.api.proto.v1.PostChapterCommentRequest
import com.brarevel.api.proto.v1.PostMagazineIssueCommentRequest
import com.brarevel.api.proto.v1.PutBookIssueCommentLikeRequest
import com.brarevel.api.proto.v1.PutChapterCommentLikeRequest
import com.brarevel.api.proto.v1.PutMagazineIssueCommentLikeRequest
import common.CommentTarget
import common.ResultContent
import common.ResultViewModel
import kotlinx.coroutines.launch

/** The comments of one chapter, book issue or magazine issue: list, post and like. */
class CommentsViewModel : ResultViewModel<List<Comment>>() {
    /**
     * Set only by post, after its request returns without throwing; CommentEditContent watches it
     * to know when to leave.
     */
    var posted by mutableStateOf(false)

    fun load(id: Int, target: CommentTarget) = launchRequest { request { fetch(id, target) } }

    /**
     * Each target has its own Get request carrying device info and the id, and only the reply's
     * comments field is kept; load and like both use it.
     */
    private suspend fun fetch(id: Int, target: CommentTarget): List<Comment> = when (target) {
        CommentTarget.Chapter -> grpc(service.GetChapterComment(), GetChapterCommentRequest(deviceInfo(), id)).comments
        CommentTarget.BookIssue -> grpc(service.GetBookIssueComment(), GetBookIssueCommentRequest(deviceInfo(), id)).comments
        CommentTarget.MagazineIssue ->
            grpc(service.GetMagazineIssueComment(), GetMagazineIssueCommentRequest(deviceInfo(), id)).comments
    }

    /**
     * Any failure is caught and dropped by runCatching, so posted stays false and the editor stays
     * open.
     */
    fun post(id: Int, target: CommentTarget, body: String) = viewModelScope.launch {
        runCatching {
            when (target) {
                CommentTarget.Chapter -> grpc(service.PostChapterComment(), PostChapterCommentRequest(deviceInfo(), id, body))
                CommentTarget.BookIssue -> grpc(service.PostBookIssueComment(), PostBookIssueCommentRequest(deviceInfo(), id, body))
                CommentTarget.MagazineIssue ->
                    grpc(service.PostMagazineIssueComment(), PostMagazineIssueCommentRequest(deviceInfo(), id, body))
            }
            posted = true
        }
    }

    /** Likes the comment, or takes the like back when it is already liked; then reloads the list. */
    fun like(id: Int, target: CommentTarget, comment: Comment) = viewModelScope.launch {
        // The like requests take the comment's own id; id and target are needed only for the
        // refetch below.
        val c = comment.comment_id
        runCatching {
            when (target) {
                // is_liked comes from the comment as last loaded, so a comment shown as liked
                // sends Delete and one shown unliked sends Put.
                CommentTarget.Chapter -> if (comment.is_liked) grpc(service.DeleteChapterCommentLike(), DeleteChapterCommentLikeRequest(deviceInfo(), c))
                else grpc(service.PutChapterCommentLike(), PutChapterCommentLikeRequest(deviceInfo(), c))
                CommentTarget.BookIssue -> if (comment.is_liked) grpc(service.DeleteBookIssueCommentLike(), DeleteBookIssueCommentLikeRequest(deviceInfo(), c))
                else grpc(service.PutBookIssueCommentLike(), PutBookIssueCommentLikeRequest(deviceInfo(), c))
                CommentTarget.MagazineIssue -> if (comment.is_liked) grpc(service.DeleteMagazineIssueCommentLike(), DeleteMagazineIssueCommentLikeRequest(deviceInfo(), c))
                else grpc(service.PutMagazineIssueCommentLike(), PutMagazineIssueCommentLikeRequest(deviceInfo(), c))
            }
            // The comment is not changed locally, so the new is_liked and like_count come only
            // from this refetch; if the toggle or the fetch throws, the list stays as it was.
            val comments = fetch(id, target)
            update { comments }
        }
    }
}

@Composable
fun CommentListContent(targetId: Int, targetType: CommentTarget) {
    val model: CommentsViewModel = viewModel()
    val view = LocalView.current
    // Keyed on id and type, so it reloads when either changes but not on every recomposition.
    LaunchedEffect(targetId, targetType) { model.load(targetId, targetType) }
    Column {
        // The target type travels as its enum name string beside the int id.
        Button(onClick = {
            Navigation.findNavController(view).navigate(
                com.brarevel.R.id.commentEditFragment,
                android.os.Bundle().apply { putInt("id", targetId); putString("type", targetType.name) }
            )
        }, Modifier.padding(8.dp)) { Text("コメントを書く") }
        // The second argument reloads the same target, serving as the retry.
        ResultContent(model.state.value, { model.load(targetId, targetType) }) { comments ->
            LazyColumn {
                items(comments) { comment ->
                    Column(Modifier.fillMaxWidth().padding(8.dp)) {
                        Text(comment.handle_name + "  " + comment.created_date)
                        Text(comment.body)
                        Row {
                            TextButton(onClick = { model.like(targetId, targetType, comment) }) {
                                // A filled heart marks a liked comment, then the count, e.g. "♥
                                // 3".
                                Text((if (comment.is_liked) "♥ " else "♡ ") + comment.like_count)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CommentEditContent(targetId: Int, targetType: CommentTarget) {
    val model: CommentsViewModel = viewModel()
    val view = LocalView.current
    // remember keeps the draft text across recompositions.
    var body by remember { mutableStateOf("") }
    // The first run, with posted false, does nothing; once it flips to true the effect runs again
    // and pops back to the previous screen.
    LaunchedEffect(model.posted) { if (model.posted) Navigation.findNavController(view).popBackStack() }
    Column(Modifier.padding(8.dp)) {
        OutlinedTextField(body, { body = it }, Modifier.fillMaxWidth(), label = { Text("コメント") })
        // Enabled only for non-blank text; the body is sent as typed, without trimming.
        Button(onClick = { model.post(targetId, targetType, body) }, enabled = body.isNotBlank()) { Text("投稿する") }
    }
}
