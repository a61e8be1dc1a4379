/*
 * One-method callback that CountdownState.refresh calls with the pay SDK's answer string.
 */
package countdown;

/** Told the pay result query's answer ("unpaid", or the paid answer) when the query ends. */
public interface PayAnswerListener {
    void onPayAnswer(String answer);
}
