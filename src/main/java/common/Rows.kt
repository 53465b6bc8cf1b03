package common

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigation
import com.brarevel.R
import links.UrlRouter
import screens.MainViewModel

/** One line of a list: a title, an optional second line, and a tap. */
@Composable
fun ItemRow(title: String, subtitle: String = "", onClick: (() -> Unit)? = null) {
    Column(
        Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
    }
    HorizontalDivider()
}

/** A section heading inside a list, with a "more" button when [onMore] is given. */
@Composable
fun SectionTitle(text: String, onMore: (() -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        if (onMore != null) TextButton(onClick = onMore) { Text(stringResource(R.string.more)) }
    }
}

/** The activity's MainViewModel, through which a screen opens other destinations. */
@Composable
fun mainViewModel(): MainViewModel = viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)

/** Opens the destination that a URL (a url_scheme field) names. */
@Composable
fun rememberOpenUrl(): (String) -> Unit {
    val view = LocalView.current
    val activity = LocalContext.current as Activity
    return remember(view) { { url -> UrlRouter.navigate(Navigation.findNavController(view), activity, url) } }
}
