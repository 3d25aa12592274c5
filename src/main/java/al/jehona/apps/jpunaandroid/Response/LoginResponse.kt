/*
 * Holds a token and a user, either of which may be null.
 */
package al.jehona.apps.jpunaandroid.Response

class LoginResponse (
        val token:String?,
        val user:Configuration.User?
)
