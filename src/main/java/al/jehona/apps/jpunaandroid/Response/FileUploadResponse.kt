/*
 * Pairs an upload status string with a filename string.
 */
package al.jehona.apps.jpunaandroid.Response

class FileUploadResponse (
        val status:String,
        val filename:String
)
