/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.welbebex.brazil.ui.mine;

public class AccountCancelActivity
{
}
