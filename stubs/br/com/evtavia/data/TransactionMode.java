// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): where the purchase is made.
package br.com.evtavia.data;

public enum TransactionMode {
    eCommerce, mobile
}
