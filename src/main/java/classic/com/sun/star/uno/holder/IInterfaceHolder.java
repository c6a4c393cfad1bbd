package classic.com.sun.star.uno.holder;

/**
 * Holder that can create the interface object it holds.
 */
public interface IInterfaceHolder {

    /**
     * Implementations create the held interface object for the given type class.
     */
    void createInterface(int _typeClass);
}
