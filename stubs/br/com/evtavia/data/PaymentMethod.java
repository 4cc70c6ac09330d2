// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): how the card pays.
package br.com.evtavia.data;

public enum PaymentMethod {
    credit, debit
}
