// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): what is bought.
package br.com.evtavia.data;

public enum ProductCode {
    services
}
