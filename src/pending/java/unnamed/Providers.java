/*
 * The static initialiser builds PROVIDER from ProviderLambdas(6) and creates one SharedInstance,
 * each once per class initialisation.
 */
package unnamed;

public abstract class Providers {
  public static final ProviderValue PROVIDER;
  public static final SharedInstance sharedInstance;

  static {
    ProviderLambdas provider = new ProviderLambdas(6);
    PROVIDER = new ProviderValue(provider, 1);
    sharedInstance = new SharedInstance();
  }
}
