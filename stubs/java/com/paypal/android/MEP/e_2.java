// PayPal MPL stand-in (billing, not the real library): the checkout button. No payment can be
// made through it here; nothing it gives ever reports paid.
package com.paypal.android.MEP;

public final class e_2 {
    private e_2() {
    }
}
