/*
 * Runs the plug-in end to end on the stub server. Each test writes a config into a temporary
 * plugins folder, loads the plug-in and scripts one player through action lines. Results are read
 * back from the economy, the player's messages, open inventory and dropped items.
 */
package fr.prirario.quickSellShop;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SellShopTest {
    @TempDir
    File plugins;
    /**
     * The Server constructor clears the static listener list, so listeners from the previous test
     * do not carry over.
     */
    Server server = new Server();
    Economy economy = new Economy();
    Player player = new Player();

    /**
     * The config must exist before load, since onEnable reads it. Only this test's player is then
     * granted sellShop.sell.
     */
    void start(String prices) throws Exception {
        if (prices != null)
            write(prices);
        server.services.put(Economy.class, economy);
        JavaPlugin.load(server, plugins);
        act("perm sellShop.sell");
    }

    void write(String prices) throws Exception {
        // The folder must bear the name plugin.yml gives the plug-in, since load puts the data
        // folder there.
        new File(plugins, "QuickSellShop").mkdirs();
        Files.write(new File(plugins, "QuickSellShop/config.yml").toPath(), ("menuName: S\namountFormat: '&a+%amount%'\ninvalidItems: K\n"
                + "numberFormat: '0.00'\nhelp: [h]\nlist: {menuName: L, nextButton: N, backButton: B, priceInLore: '%price%'}\nprices:\n" + prices).getBytes());
    }

    void act(String... lines) throws Exception {
        for (String line : lines)
            server.act(player, line);
    }

    @Test
    void sellingPaysPricedItemsAndGivesTheOthersBack() throws Exception {
        start("  DIAMOND: 2.5\n  COAL: 1\n");
        // Fills all 36 slots, so the unpriced DIRT cannot go back into the inventory and is
        // dropped.
        for (int i = 0; i < 36; i++)
            player.getInventory().addItem(new ItemStack(Material.STONE));
        act("sellshop", "put DIAMOND 2", "put DIRT 2", "put COAL 2", "close", "sellshop", "close");
        // 2 DIAMOND at 2.5 plus 2 COAL at 1 make 7, printed as 7.00 through numberFormat. The
        // second empty open and close adds no message.
        assertEquals(7, economy.getBalance(player));
        assertEquals(asList("\u00a7a+7.00", "K"), player.messages);
        assertEquals(Material.DIRT, player.getWorld().dropped.get(0).getType());
    }

    @Test
    void listPagesWrapAtBothEnds() throws Exception {
        // NO_MATERIAL names no Material. Page two starting at values()[45] shows that it took no
        // slot, so a page holds 45 items.
        String prices = "  NO_MATERIAL: 1\n";
        for (Material material : Material.values())
            prices += "  " + material + ": 1\n";
        start(prices);
        act("sellshop list");
        Object first = player.open;
        InventoryClickEvent click = new InventoryClickEvent(player, 45);
        server.callEvent(click);
        assertTrue(click.isCancelled());
        assertEquals(Material.values()[45], player.open.getContents()[0].getType());
        act("click 53");
        // With 47 materials there are two pages, and the same page object comes back rather than a
        // rebuilt one.
        assertSame(first, player.open);
    }

    @Test
    void reloadNeedsItsPermissionAndDropsTheOldList() throws Exception {
        start("  DIAMOND: 1\n");
        write("  DIAMOND: 2\n");
        // The first reload lacks sellShop.reload and changes nothing, so the DIAMOND sold next
        // still earns 1.
        act("sellshop reload", "sellshop", "put DIAMOND 1", "close", "perm sellShop.reload", "sellshop list", "sellshop reload", "click 53");
        // The lore is the raw double, not numberFormat.
        assertEquals(asList("2.0"), player.open.getContents()[0].getItemMeta().getLore());
        assertEquals(2, HandlerList.listeners.size());
        act("sellshop", "put DIAMOND 1", "close");
        // 1 from the sale before the reload plus 2 from the one after it.
        assertEquals(3, economy.getBalance(player));
    }

    @Test
    void startWritesTheDefaultConfigWhoseHelpGoesToWhoCannotSell() throws Exception {
        start(null);
        Player other = new Player();
        server.dispatchCommand(other, "sellshop");
        assertEquals(3, other.messages.size());
        // Passes as long as a console sender makes the command throw nothing.
        act("console sellshop");
    }
}
