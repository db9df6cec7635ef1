/*
 * Builds the content lambda of an option card: a padded, vertically centred row with a radio
 * button and its label.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** AppHelpers.optionCard's content: the option's radio button and its label. */
fun OptionCardContent(label: String, onClick: () -> Unit, selected: Boolean): @Composable ColumnScope.() -> Unit = {
    Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // Only the radio button takes the click; the label has no handler of its own here.
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}
