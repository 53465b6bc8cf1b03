/*
 * Shows the user's shelf from ShelfViewModel as one scrolling list of titled sections: viewing
 * history, favorites, purchased books and the first three purchased magazines. ResultContent
 * renders the model's state and gets refresh as its retry action. Tapping a manga opens the detail
 * destination with its manga_id under "id". The see-all row hands the whole ShelfResponse under
 * "data" to the all-magazines destination, and AllPurchasedMagazinesScreen lists every magazine of
 * such a response. handleLoginChanged reloads through a fragment's model.
 */
package com.brarevel.ui.shelf

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.Navigation
import com.brarevel.R
import com.brarevel.api.proto.v1.Manga
import com.brarevel.api.proto.v1.ShelfResponse
import common.ResultContent
import shelf.ShelfViewModel

/** A signed-in or signed-out account sees another shelf, so it is loaded again. */
fun handleLoginChanged(f: ShelfFragment) {
    // The model is resolved in the fragment's scope on first use, which is the refresh call right
    // below.
    val model by f.viewModels<ShelfViewModel>()
    model.refresh()
}

/**
 * Each section title is a single list item, so it scrolls with the rows below it.
 */
private fun LazyListScope.header(text: String) = item {
    Text(text, Modifier.padding(8.dp), style = MaterialTheme.typography.titleMedium)
}

@Composable
fun ShelfScreen() {
    val model: ShelfViewModel = viewModel()
    val view = LocalView.current
    val openManga = { m: Manga ->
        Navigation.findNavController(view).navigate(R.id.mangaDetailFragment, Bundle().apply { putInt("id", m.manga_id) })
    }
    ResultContent(model.state.value, model::refresh) { shelf ->
        LazyColumn {
            header("閲覧履歴")
            items(shelf.history_mangas) { MangaRow(it, openManga) }
            header("お気に入り")
            // Updated favorites come first, then the rest, as one list under one header.
            items(shelf.favorite_updated_mangas + shelf.favorite_other_mangas) { MangaRow(it, openManga) }
            header("購入した単行本")
            items(shelf.purchased_books) { Text(it.book_name + "  " + it.latest_book_issue_name, Modifier.padding(8.dp)) }
            header("購入した雑誌")
            // Only three magazines show here: with five purchased, the last two appear only on the
            // see-all screen.
            items(shelf.purchased_magazines.take(3)) { Text(it.magazine_name, Modifier.padding(8.dp)) }
            item {
                Text("すべて見る", Modifier.fillMaxWidth().clickable {
                    // putSerializable needs ShelfResponse to be Serializable; this row is shown
                    // even when no magazine was bought.
                    Navigation.findNavController(view).navigate(
                        R.id.allPurchasedMagazinesFragment, Bundle().apply { putSerializable("data", shelf) }
                    )
                }.padding(8.dp))
            }
        }
    }
}

@Composable
private fun MangaRow(manga: Manga, open: (Manga) -> Unit) {
    Text(manga.manga_name, Modifier.fillMaxWidth().clickable { open(manga) }.padding(8.dp))
}

@Composable
fun AllPurchasedMagazinesScreen(data: ShelfResponse) {
    LazyColumn {
        items(data.purchased_magazines) {
            Text(it.magazine_name + "  " + it.last_updated_issue_name, Modifier.padding(8.dp))
        }
    }
}
