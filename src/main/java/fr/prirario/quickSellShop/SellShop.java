/*
 * Sells items that players put into a menu for Vault economy money, and shows a paged price list.
 * With no arguments the command opens a 36-slot menu titled from config. When that menu closes,
 * checkout adds up unit price times amount for each priced material, deposits the total, and hands
 * unpriced items back. reload rebuilds the messages, the number format, the price map and a fresh
 * ListManager, replacing the old listener with the new one. ListManager builds 54-slot pages with
 * 45 item slots, plus back and next buttons at slots 45 and 53, and remembers each player's page.
 */
package fr.prirario.quickSellShop;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SellShop implements Listener, CommandExecutor {

    private String sellMenuName;
    /**
     * Filled by loadPrices from config keys under "prices." and read by checkout; a material with
     * no entry cannot be sold.
     */
    private HashMap<Material, Double> prices;
    private YamlConfiguration config;
    private String amountFormat, invalidItemMessage;
    private Economy econ;

    private NumberFormat formater;

    private Main plugin;


    private ListManager listManager;


    private String[] help;

    public SellShop(YamlConfiguration config, Economy econ, Main pl){
        this.config = config;
        this.econ = econ;
        formater = new DecimalFormat(config.getString("numberFormat"));
        plugin = pl;
        this.prices = new HashMap<>();
        // Must run after prices is created, because reload clears the map and loadPrices fills it.
        reload();
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {
        // Non-player senders get no reply; returning true keeps Bukkit from printing the command
        // usage.
        if(!(commandSender instanceof Player)) //check if it a player
            return true;
        Player player = (Player) commandSender;

        // A player without the sell permission falls through to the switch with an empty key,
        // which reaches default and prints help.
        if(args.length < 1 && commandSender.hasPermission("sellShop.sell")) {
            // A null holder plus this title is what checkout uses to recognise the sell menu.
            player.openInventory(Bukkit.createInventory(null, 36, sellMenuName));
            return true;
        }
        switch (args.length < 1 ? "" : args[0]){
            case "reload":
                if(commandSender.hasPermission("sellShop.reload")) {
                    reload();
                    commandSender.sendMessage(ChatColor.GOLD + "QuickSellShop >> Plugin reloaded");
                }
                break;
            case "list":
                listManager.openList(player, 0);
                break;
            default:
                commandSender.sendMessage(help);
                break;
        }
        return true;
    }


    @EventHandler
    public void checkout(InventoryCloseEvent event){
        if(event.getInventory().getHolder() == null && event.getInventory().getName().equals(sellMenuName)) {
            ItemStack items[] = event.getInventory().getContents();
            Player seller = (Player) event.getPlayer();
            double soldAmount = 0;
            boolean hasInvalidItems = false;
            for(ItemStack item : items){
                if(item != null && !item.getType().equals(Material.AIR)) {
                    Double unitPrice = prices.get(item.getType());
                    if(unitPrice != null) {
                        // For example, 3 items priced at 2.5 add 7.5 to the total.
                        soldAmount = soldAmount + unitPrice * item.getAmount();
                    }else {
                        // Items without a price go back to the seller's inventory, or to the ground when it
                        // is full; the sell menu itself is discarded on close, so only priced items are consumed.
                        for(ItemStack left : seller.getInventory().addItem(item).values())
                            seller.getWorld().dropItem(seller.getLocation(), left);
                        hasInvalidItems = true;
                    }
                }
            }
            // When the total is zero, for example an empty menu or only unpriced items, nothing is
            // sent or deposited.
            if(soldAmount > 0){ //if the player show send something
                // The %amount% placeholder gets the total formatted with the configured
                // numberFormat pattern.
                seller.sendMessage(amountFormat.replace("%amount%", formater.format(soldAmount)));
                econ.depositPlayer(seller, soldAmount);
            }
            if(hasInvalidItems){
                seller.sendMessage(invalidItemMessage);
            }
        }
    }


    private void reload(){
        // Removes the old ListManager's click handler, so that only the instance registered at the
        // end of this method handles list clicks.
        HandlerList.unregisterAll(listManager);
        // setConfig refreshes plugin.config, which then replaces this class's copy before any key
        // is read.
        plugin.setConfig();
        config = plugin.config;
        sellMenuName = ChatColor.translateAlternateColorCodes('&', config.getString("menuName"));
        amountFormat = ChatColor.translateAlternateColorCodes('&', config.getString("amountFormat"));
        invalidItemMessage = ChatColor.translateAlternateColorCodes('&', config.getString("invalidItems"));
        List<String> rawHelp = config.getStringList("help");
        this.help = new String[rawHelp.size()];
        for(int i = 0; i < rawHelp.size(); i++)
            this.help[i] = ChatColor.translateAlternateColorCodes('&', rawHelp.get(i));
        formater = new DecimalFormat(config.getString("numberFormat"));

        // The new ListManager must exist before loadPrices runs, because each valid price is also
        // added to it as a list entry. Its constructor reads the list.* keys, so config has to be
        // set first.
        listManager = new ListManager();
        prices.clear();
        loadPrices();
        plugin.getServer().getPluginManager().registerEvents(listManager, plugin);
    }


    private void loadPrices(){
        // getKeys(true) returns every nested path. The part after the first dot is the material
        // name, so "prices.STONE" becomes "STONE". Names that do not match a material are only
        // logged.
        for(String s : config.getKeys(true)){
            if(s.contains("prices.")){
                double price = config.getDouble(s);
                String matName = s.substring(s.indexOf('.')+1);
                Material mat = Material.getMaterial(matName);
                if(mat != null) {
                    prices.put(mat, price);
                    listManager.addItem(mat, price);
                }else
                    plugin.getLogger().info(matName + " is not a valid name");
            }
        }
    }


    /*
     * manage the list
     */
    class ListManager implements Listener{
        /**
         * Counts items on the current page. It reaches 45 before addItem starts a new page.
         */
        private int slot = 0;
        private ArrayList<Inventory> list;
        private Inventory current;

        private String listName, nextName, backName, priceLore;
        /**
         * Holds the last page opened per player, and the back and next buttons step from it.
         */
        private HashMap<Player, Integer> playerPage;



        ListManager(){
            reload();
        }


        private void reload(){
            list = new ArrayList<>();
            playerPage = new HashMap<>();
            listName = ChatColor.translateAlternateColorCodes('&', config.getString("list.menuName"));
            nextName = ChatColor.translateAlternateColorCodes('&', config.getString("list.nextButton"));
            backName = ChatColor.translateAlternateColorCodes('&', config.getString("list.backButton"));
            priceLore = ChatColor.translateAlternateColorCodes('&', config.getString("list.priceInLore"));
            current = createBasicInv();
            list.add(current);
        }


        @EventHandler
        public void clicManager(InventoryClickEvent event){
            if(event.getInventory().getHolder() != null || !event.getInventory().getName().equals(listName)) //if it not the list list menu
                return;
            // Cancelling every click in the list keeps its display items and buttons from being
            // taken or moved.
            event.setCancelled(true);
            Player clicker = (Player) event.getWhoClicked();
            if(event.getSlot() == 45){
                // The current page comes from playerPage, which openList fills; a list opened before
                // a reload counts as page 0.
                int page = playerPage.getOrDefault(clicker, 0)-1;
                // Back wraps around: with 3 pages, going back from page 0 opens page 2.
                if(page < 0)
                    page = list.size()-1;
                openList(clicker, page);
            }

            if(event.getSlot() == 53){
                int page = playerPage.getOrDefault(clicker, 0)+1;
                // Next wraps around: from the last page it returns to page 0.
                if(page >= list.size())
                    page = 0;
                openList(clicker, page);
            }

        }


        /*
         * add an item into the list
         */
        public void addItem(Material mat, double price){
            // After 45 items a new page is started. addItem fills the first empty slot, so items
            // stay in slots 0 to 44 and never reach the button row.
            if(slot == 45){
                slot = 0;
                current = createBasicInv();
                list.add(current);
            }
            ItemStack article = new ItemStack(mat);
            ItemMeta articleMeta = article.getItemMeta();

            // The price is shown using Java's default double-to-string, not the configured format,
            // so 3 shows as "3.0".
            articleMeta.setLore(Arrays.asList(priceLore.replace("%price%", price + "")));
            article.setItemMeta(articleMeta);
            current.addItem(article);
            slot++;
        }

        private Inventory createBasicInv(){
            Inventory inv = Bukkit.createInventory(null, 54, listName);
            ItemStack back = new ItemStack(Material.REDSTONE_BLOCK);
            ItemMeta backMeta = back.getItemMeta();
            backMeta.setDisplayName(backName);
            back.setItemMeta(backMeta);
            inv.setItem(45, back);


            ItemStack next = new ItemStack(Material.REDSTONE_BLOCK);
            ItemMeta nextMeta = next.getItemMeta();
            nextMeta.setDisplayName(nextName);
            next.setItemMeta(nextMeta);
            inv.setItem(53, next);
            return inv;
        }


        /**
         * page must lie between 0 and list.size()-1. The list command passes 0, which always
         * exists because reload adds the first page.
         */
        public void openList(Player p, int page){
            p.openInventory(list.get(page));
            playerPage.put(p, page);
        }




    }

}
