package ai.cynobex.mobile.shared.ui.screens.files

/**
 * Stable test tags for the files screen.
 */
object FilesTags {
    // list
    const val LIST = "files_list"
    /**
     * Each list state has its own tag so a test can tell empty, loading, error and too-old apart.
     */
    const val EMPTY = "files_empty"
    const val LOADING = "files_loading"
    const val ERROR = "files_error"
    const val TOO_OLD = "files_node_too_old"

    /** `files_row_{id}` — one per attestation row. */
    fun row(attestationId: String) = "files_row_$attestationId"

    // add
    const val ADD = "btn_files_add"
    const val REFRESH = "btn_files_refresh"

    /** Status line for the add action. */
    const val ADD_STATUS = "files_add_status"

    // reader sheet
    const val SHEET = "sheet_file"

    /** `files_room_{roomId}` — one per room. */
    fun room(roomId: String) = "files_room_$roomId"

    /** `btn_files_room_{roomId}` — room pick button. */
    fun pickRoom(roomId: String) = "btn_files_room_$roomId"
    /**
     * Tests find nodes by these exact strings, so renaming a value breaks them.
     */
    const val SAVE_COPY = "btn_file_save_copy"
    const val CLOSE = "btn_file_close"
    const val HOUSEHOLD = "files_household"
    const val NO_HOUSEHOLD = "files_no_household"
    /**
     * Unlike its neighbours, this is a prefix rather than a complete tag.
     */
    const val HOUSEHOLDS_PREFIX = "files_households"
    const val UNREADABLE = "file_unreadable"
    const val DIGEST_VERIFIED = "file_digest_verified"
    const val DIGEST_NOT_SENT = "file_digest_not_sent"
    const val POLICY_BUILTIN = "file_policy_builtin"
    const val AWAITING_KEY = "file_awaiting_key"
    const val CHECK_AGAIN = "btn_file_check_again"
}
