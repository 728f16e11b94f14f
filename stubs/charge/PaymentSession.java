/*
 * Stand-in for the SMS billing service, which is not rebuilt here. It sends nothing: once
 * started, it always answers 12 (failed: unpaid); before that it answers 0.
 */
package charge;

public class PaymentSession
{
    private int status;

    public PaymentSession(String number, String code)
    {
    }

    public void start()
    {
        status = 12;
    }

    public int getStatus()
    {
        return status;
    }
}
