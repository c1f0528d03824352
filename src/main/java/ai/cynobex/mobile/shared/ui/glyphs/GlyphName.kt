/*
 * Pairs each exported glyph with a string id and maps ids back to entries through byId. The ids
 * keep their own separators: a few use underscores, such as "arrow_forward" and "date_range", and
 * most use hyphens, such as "audio-file". Callers must pass the exact spelling.
 */
package ai.cynobex.mobile.shared.ui.glyphs

/**
 * The exported glyph names, each with its string id.
 */
enum class GlyphName(val id: String) {
    AGENT("agent"),
    ARROW_FORWARD("arrow_forward"),
    AUDIO_FILE("audio-file"),
    AUDIT("audit"),
    BLURRED("blurred"),
    BOOK("book"),
    CHECK("check"),
    CIRCLE("circle"),
    CIRCLE_FAMILY("circle-family"),
    CIRCLE_NEIGHBOURS("circle-neighbours"),
    CIRCLE_ORGS("circle-orgs"),
    CIRCLE_SELF("circle-self"),
    CONTENT_WARNING("content-warning"),
    DATE_RANGE("date_range"),
    DEFER("defer"),
    DELETE("delete"),
    DEVICES("devices"),
    DIAMOND("diamond"),
    DOWNLOAD("download"),
    ERROR("error"),
    FEDCODE("fedcode"),
    FILE("file"),
    FILE_GONE("file-gone"),
    FILTER("filter"),
    GENERATED("generated"),
    GLOBE("globe"),
    GRAPH("graph"),
    HOLD("hold"),
    HOLDERS("holders"),
    HOME("home"),
    IDENTITY("identity"),
    INFO("info"),
    INSTRUCTIONS("instructions"),
    INVITE("invite"),
    KEY("key"),
    LOCK("lock"),
    MAP_PIN("map-pin"),
    MEMORY("memory"),
    NEW_GROUP("new-group"),
    NEWS("news"),
    NOTE("note"),
    PERSON("person"),
    PHOTO("photo"),
    PULL_IN("pull-in"),
    QUESTION("question"),
    RECANT("recant"),
    RECEIPT("receipt"),
    REFRESH("refresh"),
    ROOT("root"),
    SAFETY("safety"),
    SAFETY_NUM("safety-num"),
    SEALED("sealed"),
    SEARCH("search"),
    SEND("send"),
    SETTINGS("settings"),
    SHARE_OUT("share-out"),
    SORT("sort"),
    SPEAK_UP("speak-up"),
    STOP("stop"),
    SUCCESS("success"),
    SYNC("sync"),
    TASK("task"),
    TELEMETRY("telemetry"),
    THOUGHT("thought"),
    TOOLS("tools"),
    UPLOAD("upload"),
    VIDEO_FILE("video-file"),
    WALLET("wallet"),
    WARNING("warning"),
    WITHDRAW("withdraw"),
    XMARK("xmark");

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose id equals the input
         * exactly, or null if none does. Matching is case-sensitive, so "audio_file" or
         * "Audio-File" give null. No two ids shown repeat, so at most one entry can match.
         */
        fun byId(id: String): GlyphName? = entries.firstOrNull { it.id == id }
    }
}
