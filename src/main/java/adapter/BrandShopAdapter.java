package adapter;

// PLACEHOLDER: compiles only; its issue fills it.
public class BrandShopAdapter {
}
