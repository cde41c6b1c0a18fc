/*
 * Stand-in for the EBS payment gateway, which is billing and is not served here. It is asked for
 * a payment with the merchant's account id, secret key and host name and answers UNPAID: no money
 * moves. Only test code sets {@code paid} (by reflection) to have it answer PAID.
 */
package stub.ebs;

public final class EbsGateway {
    public static final String PAID = "PAID";
    public static final String UNPAID = "UNPAID";

    private static boolean paid;

    private EbsGateway() {
    }

    /** The gateway's answer for a payment of amount rupees to the merchant account. */
    public static String pay(int accountId, String secretKey, String hostName, int amount) {
        return paid ? PAID : UNPAID;
    }
}
