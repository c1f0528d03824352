/*
 * Renders a debug log console as a Compose column with four parts: a header with a title,
 * shown-versus-total entry counts, an error badge and two icon buttons; a scrolling row of level
 * filter chips; a single-line search field; and a height-capped lazy list of entries. The filter
 * and the search text live in MutableState objects supplied by the caller. The chips and the field
 * write to them through handlers built by other functions. Reading these State values during
 * composition makes this content recompose when they change.
 */
package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.platform.DebugLogEntry
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The instance is invoked like a function. Reads of entries and errorCount inside invoke subscribe
 * to those States, but filteredEntries is a plain list fixed for the life of the instance, so a
 * new filtered result needs a new instance.
 */
internal class DebugConsoleContent(
    private val filteredEntries: List<DebugLogEntry>,
    private val entries: State<List<DebugLogEntry>>,
    private val errorCount: State<Int>,
    private val onToggle: () -> Unit,
    private val selectedFilter: MutableState<String?>,
    private val searchTag: MutableState<String>,
) {
  @Composable
  operator fun invoke() {
    Column(Modifier.fillMaxWidth()) {
      // SpaceBetween pushes the title group to the start of the full-width header and the button
      // group to its end.
      Row(
              modifier =
                      Modifier
                              .fillMaxWidth()
                              .padding(horizontal = 12.dp, vertical = 8.dp),
              horizontalArrangement = Arrangement.SpaceBetween,
              verticalAlignment = Alignment.CenterVertically,
      ) {
        Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(
                  text = "\uD83D\uDC1B Debug Console",
                  color = Color.White,
                  fontSize = 14.sp,
                  fontWeight = FontWeight.Bold
          )
          // Shows shown over total: 3 of 10 entries passing the filter gives "(3/10)", and both
          // numbers are equal when nothing narrows the list.
          Text(
                  text = "(${filteredEntries.size}/${entries.value.size})",
                  color = Color(0xFF9CA3AF),
                  fontSize = 12.sp
          )
          // The badge is composed only for a positive count, so a count of zero hides it rather
          // than showing 0.
          if (errorCount.value > 0) {
            Surface(
                    shape = CircleShape,
                    color = Color(0xFFDC2626)
            ) { errorBadgeText(errorCount) }
          }
        }
        Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
        ) {
          IconButton(onClick = onToggle, modifier = Modifier.size(32.dp)) { closeIcon() }
          IconButton(onClick = defaultClick(), modifier = Modifier.size(32.dp)) { refreshIcon() }
        }
      }
      // horizontalScroll lets the five chips extend past the screen width and be swiped into view.
      Row(
              modifier =
                      Modifier
                              .fillMaxWidth()
                              .horizontalScroll(rememberScrollState())
                              .padding(horizontal = 12.dp, vertical = 4.dp),
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.Top,
      ) {
        // A null selectedFilter means no level filter, so All is selected exactly when the value
        // is null, and each other chip matches one level string.
        FilterChip(
                selected = selectedFilter.value == null,
                onClick = remember { allFilterClick(selectedFilter) },
                label = "All"
        )
        FilterChip(
                selected = selectedFilter.value == "ERROR",
                onClick = remember { errorsFilterClick(selectedFilter) },
                label = "\u274C Errors",
        )
        FilterChip(
                selected = selectedFilter.value == "WARN",
                onClick = remember { warningsFilterClick(selectedFilter) },
                label = "\u26A0\uFE0F Warnings",
        )
        FilterChip(
                selected = selectedFilter.value == "INFO",
                onClick = remember { infoFilterClick(selectedFilter) },
                label = "\u2139\uFE0F Info",
        )
        FilterChip(
                selected = selectedFilter.value == "DEBUG",
                onClick = remember { debugFilterClick(selectedFilter) },
                label = "\uD83D\uDD0D Debug",
        )
      }
      // Reading searchTag.value here subscribes this composition, so each keystroke written
      // through the change handler redraws the field with the new text.
      val searchText = searchTag.value
      val textStyle = LocalTextStyle.current.copy(color = Color.White, fontSize = 12.sp)
      val colors =
              OutlinedTextFieldDefaults.colors(
                      cursorColor = Color.White,
                      focusedBorderColor = Color(0xFF419CA0),
                      unfocusedBorderColor = Color(0xFF374151)
              )
      OutlinedTextField(
              value = searchText,
              onValueChange = remember { searchTagChange(searchTag) },
              modifier =
                      Modifier
                              .fillMaxWidth()
                              .padding(horizontal = 12.dp, vertical = 4.dp)
                              .height(40.dp),
              textStyle = textStyle,
              placeholder = searchPlaceholder(),
              singleLine = true,
              colors = colors
      )
      // The list state is remembered so the scroll position survives recompositions caused by new
      // entries or filter changes.
      val listState = rememberLazyListState()
      // heightIn caps the list at 300dp. Shorter lists take only the height they need, and longer
      // ones scroll inside the cap.
      LazyColumn(
              modifier =
                      Modifier
                              .fillMaxWidth()
                              .heightIn(max = 300.dp)
                              .padding(horizontal = 8.dp, vertical = 4.dp),
              state = listState
      ) { debugLogItems(filteredEntries, entries) }
    }
  }
}
