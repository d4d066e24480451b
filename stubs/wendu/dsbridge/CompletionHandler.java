// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served): hands a Java API's answer back to the page's callback.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** The last answer: the page's callback is then dropped. */
    void complete(T retValue);

    /** An answer on the way: the page's callback stays for more. */
    void setProgressData(T value);
}
