/*
 * Groups a list of drive entries under a single room id.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.drive.DriveEntry

data class FileGroup(
    val roomId: String,
    val entries: List<DriveEntry>,
)
