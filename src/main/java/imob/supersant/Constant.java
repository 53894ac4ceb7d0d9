/*
 * Declares an empty public class with no fields or methods.
 */
package imob.supersant;

public class Constant {
}
