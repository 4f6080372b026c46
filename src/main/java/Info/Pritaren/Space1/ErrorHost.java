/*
 * Declares an empty class with no fields or methods.
 */
package Info.Pritaren.Space1;

public class ErrorHost {

}
