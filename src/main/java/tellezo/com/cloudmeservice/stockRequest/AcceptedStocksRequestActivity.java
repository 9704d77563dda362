package tellezo.com.cloudmeservice.stockRequest;

import tellezo.com.cloudmeservice.BaseActivity;

/**
 * A screen with its title only.
 */
public class AcceptedStocksRequestActivity extends BaseActivity {
}
