/*
 * Integer status codes, available to any class implementing or referencing this interface.
 */
package al.jehona.apps.jpunaandroid.Response;

public interface BasicResponseConstants {
    int NOT_FOUND = 404;
    int OK = 100;

}
